// Stand-in for the ad network, which is not rebuilt: its ads are plain placeholders that show.
package ads;

import android.app.*;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdStandIn {
    public static void showBanner(Activity activity) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setTag("banner");
        banner.setBackgroundColor(0xFFCCCCCC);
        ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).addView(banner);
    }

    public static void showInterstitial(Activity activity, DialogInterface.OnDismissListener onClose) {
        new AlertDialog.Builder(activity).setMessage("Interstitial ad").setOnDismissListener(onClose).show();
    }
}
