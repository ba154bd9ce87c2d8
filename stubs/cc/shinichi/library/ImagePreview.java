// Stand-in for BigImageViewPager (cc.shinichi.library), not served: shows one image full screen
// in a dialog (loaded with Glide); a tap closes it. No download button in this stand-in.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImagePreview {
    public static final ImagePreview instance = new ImagePreview();

    private Context context;
    private String image;

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** There is one image to show, so the index needs no keeping. */
    public ImagePreview setIndex(int index) {
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    public void start() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        Glide.with(context).load(image).into(view);
        dialog.show();
    }
}
