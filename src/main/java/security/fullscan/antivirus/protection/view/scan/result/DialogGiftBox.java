/*
 * Shows a fixed promotional card as a dialog: onCreate inflates the install-ad layout, fills its
 * icon, banner, price, headline and body from hard-coded drawables and strings, and makes the
 * call-to-action button start a market search. It keeps no state beyond its views and the context
 * given to the constructor.
 */
package security.fullscan.antivirus.protection.view.scan.result;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.utils.Utils;

public class DialogGiftBox extends Dialog {
    Button btnCallToAction;
    ImageView im_icon, iv_photo, btnClose;
    Context context;

    public DialogGiftBox(Context context) {
        super(context);
        // The context is kept because the button's click lambda runs later and needs it for the
        // toast and the market search.
        this.context = context;
    }

    String package_app_1 = "com.httpinjector.pro.config";
    String package_app_2 = "com.viclean.viruscleaner.antivirus2020";
    String package_app_3 = "com.pulsagratis.internetgratis.koutagratis";
    String package_app_4 = "com.paintcolor.color.bynumber";
    String package_app_5 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be dropped before setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ad_app_install2);
        btnCallToAction = findViewById(R.id.appinstall_call_to_action);
        TextView tv_price = findViewById(R.id.appinstall_price);
        TextView tv_name = findViewById(R.id.appinstall_headline);
        TextView tv_body = findViewById(R.id.appinstall_body);
        im_icon = findViewById(R.id.appinstall_app_icon);
        iv_photo = findViewById(R.id.appinstall_image);

        // Every value shown is fixed, so the dialog looks the same whenever it is created.
        im_icon.setImageResource(R.drawable.iconforo);
        iv_photo.setImageResource(R.drawable.bannerfoto);
        tv_price.setText("Free");
        tv_name.setText("FotoPlus: photo collage, frame");
        tv_body.setVisibility(View.VISIBLE);
        tv_body.setText("100+ Layouts of frames or grids to choose from!  photo effects");
        btnCallToAction.setVisibility(View.VISIBLE);
        // The button shows a short toast, then passes a fixed package name to Utils.searchOnMarket
        // with the stored context.
        btnCallToAction.setOnClickListener(v -> {
            Toast.makeText(context, "go to market", Toast.LENGTH_SHORT).show();
            Utils.searchOnMarket(context, "com.bestringtones.notificationsounds");
        });
    }
}
