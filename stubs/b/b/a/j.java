package b.b.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

/** Stands in for Glide's RequestBuilder under its shortened name. */
public class j {

    public final RequestBuilder<Drawable> request;

    public j(RequestBuilder<Drawable> request) {
        this.request = request;
    }

    public j a(int placeholder) {
        return new j(request.placeholder(placeholder));
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
