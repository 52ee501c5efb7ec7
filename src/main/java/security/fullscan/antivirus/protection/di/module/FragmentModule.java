package security.fullscan.antivirus.protection.di.module;

import android.support.v4.app.Fragment;

import dagger.Module;

/**
 * Module of the fragment subgraph; it holds the fragment being injected.
 */
@Module
public class FragmentModule {

    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }
}
