/*
 * An ImageView with a public slot for the Future of its image load, null until one is assigned.
 */
package images;

import android.content.Context;
import android.widget.ImageView;
import java.util.concurrent.Future;
import views.LoadableImage;

/** An image view that keeps the task loading its image. */
public class LoadableImageView extends ImageView implements LoadableImage {
    public Future<?> loadingTask;

    public LoadableImageView(Context context) {
        super(context);
    }
}
