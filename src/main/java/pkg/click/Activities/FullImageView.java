/*
 * Shows one image full screen: onCreate inflates the layout and has Glide load the URL from
 * imageUrl(), with spaces escaped as %20, into its ImageView.
 */
package pkg.click.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import pkg.click.R;

/**
 * Shows the image at the URL in the "img" extra, full screen.
 */
public class FullImageView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullimageview);
        ImageView imageView = (ImageView) findViewById(R.id.fullImage);
        Glide.with(this).load(imageUrl().replaceAll(" ", "%20")).into(imageView);
    }

    /**
     * Subclasses such as full2 override this; a missing extra turns into the text "null" through
     * the concatenation.
     */
    String imageUrl() {
        return "" + getIntent().getStringExtra("img");
    }
}
