package pkg.click.CustomAdators;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

import pkg.click.R;

/**
 * Picasso load callback: success or failure hides the adapter's Progressbar field, which is the
 * last row's bar. On success the image is shown; on failure the noimage drawable is set.
 */
class FavCustomAdaptorImageCallback implements Callback {
    final FavCustomAdaptor adaptor;
    final ImageView image;
    FavCustomAdaptorImageCallback(FavCustomAdaptor adaptor, ImageView image) {
        this.adaptor = adaptor;
        this.image = image;
    }
    @Override
    public void onSuccess() {
        adaptor.Progressbar.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        adaptor.Progressbar.setVisibility(View.GONE);
        image.setImageResource(R.drawable.noimage);
    }
}
