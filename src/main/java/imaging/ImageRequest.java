package imaging;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

import transform.RoundedCornersTransform;

/**
 * One image load: the placeholder shows at once and the image replaces it when it has arrived.
 */
public final class ImageRequest {
    private final RequestCreator request;

    public ImageRequest(RequestCreator request) {
        this.request = request;
    }

    public ImageRequest transform(RoundedCornersTransform transform) {
        request.transform(transform);
        return this;
    }

    public ImageRequest placeholder(int drawableRes) {
        request.placeholder(drawableRes);
        return this;
    }

    public void into(ImageView imageView) {
        request.into(imageView);
    }
}
