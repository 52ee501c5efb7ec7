/*
 * Recursively walks external storage and reports each entry to an OnSdcardScan listener. Entries
 * are sorted into cache, APK, temp, log or big-file callbacks by name substrings and size.
 * getSizeOf and delete recurse through directories independently of the scan, and one shared
 * instance comes from getInstance.
 */
package security.fullscan.antivirus.protection.utils;

import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;

public class SdcardScanner
{
  public static SdcardScanner _instance;

  //Files possibles types
  private String[] APK_FILES = new String[]{".apk",".dex",".odx"};
  private String[] CACHE_FILES = new String[]{"cache","thumbs",".image",".img","testdata"};
  private String[] LOG_FILES = new String[]{".nomedia",".log"};
  private String[] TEMP_FILES = new String[]{"tmp","testdata","tempdata"};

  private SdcardScanner()
  {
    //Singleton
  }

  /**
   * Returns the singleton instance, creating it on first use
   */
  public static SdcardScanner getInstance()
  {
    if(_instance == null)
      _instance = new SdcardScanner();
    return _instance;
  }

  /**
   * Scan file in sdcard
   */
  public SdcardScanner scan(@NonNull OnSdcardScan listener){
    scandir(Environment.getExternalStorageDirectory(), listener);

    return this;
  }

  private void scandir(File sdcard, @NonNull OnSdcardScan listener)
  {
    // listFiles returns null when the path isn't a listable directory, so such folders are
    // skipped.
    if(sdcard.listFiles() != null)
    {
      for(File f:sdcard.listFiles())
      {
        listener.onScan(f);

        // Checks stop at the first match, so a name containing both "cache" and ".apk" is reported
        // only as cache. Only directories matching no name rule and not hidden are descended into.
        if(isCacheFile(f.getName())){
          //on est sur un fichier de cache
          listener.cacheFile(f);
        }
        else if(isAPKFile(f.getName())) {
          //on est sur un fichier apk.. dex..
          listener.unusedAPKFile(f);
        }
        else if(isTempFile(f.getName())) {
          //on est sur un fichier temporaire
          listener.tempFile(f);
        }
        else if(isLogFile(f.getName())) {
          //on est sur un fichier de log
          listener.logFile(f);
        }
        else if(f.isHidden()) {
          //on est sur un fichier temporaire
          listener.tempFile(f);
        }else if (f.isDirectory())
        {
          scandir(f,listener);
        }else if(isBigFile(f))
          listener.bigFile(f);
      }
    }
  }

  /**
   * A file returns its length, while a directory sums its contents recursively. An unlistable
   * directory counts as 0.
   */
  public static long getSizeOf(File file)
  {
    if(file.isFile())
      return file.length();

    long size = 0;
    if(file.listFiles() == null)
      return 0L;

    for(File f:file.listFiles()){
      if(f.isFile())
        size += f.length();
      else if(f.isDirectory())
        size += getSizeOf(f);
    }

    return size;
  }

  boolean isCacheFile(String filename)
  {
    for(String s:CACHE_FILES)
    {
      // Matches anywhere in the lowercased name, not just the extension, so "mycache.txt" counts
      // as cache.
      if(filename.toLowerCase().contains(s)) return true;
    }
    return false;
  }

  boolean isAPKFile(String filename)
  {
    for(String s:APK_FILES)
    {
      if(filename.toLowerCase().contains(s)) return true;
    }
    return false;
  }

  boolean isTempFile(String filename)
  {
    for(String s:TEMP_FILES)
    {
      if(filename.toLowerCase().contains(s)) return true;
    }
    return false;
  }

  boolean isLogFile(String filename){
    for(String s:LOG_FILES)
    {
      if(filename.toLowerCase().contains(s)) return true;
    }
    return false;
  }

  boolean isBigFile(File f){
    // Over 100 MiB means above 104,857,600 bytes.
    return f.isFile() && f.length()>100*1024*1024;
  }


  public void delete(File f)
  {
    if(f.exists()){

      if(f.isDirectory()){
        // Children go first because File.delete only removes empty directories, and an unlistable
        // directory is left in place.
        if(f.listFiles() == null)return;
        for(File g :f.listFiles()){
          delete(g);
        }
      }
      f.delete();
    }
  }

  public interface OnSdcardScan
  {
    void onScan(File f);
    void tempFile(File f);
    void cacheFile(File f);
    void logFile(File f);
    void bigFile(File f);
    void unusedAPKFile(File f);
  }
}
