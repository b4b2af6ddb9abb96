package imageloader;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * The app's one image loader, made once on first use and kept in instance. Images are fetched and
 * set by Picasso.
 */
public final class ImageLoader {
    public static ImageLoader instance;
    private final Picasso picasso;

    public ImageLoader(Context context) {
        this.picasso = new Picasso.Builder(context.getApplicationContext()).build();
    }

    public RequestCreator load(String url) {
        return picasso.load(url);
    }
}
