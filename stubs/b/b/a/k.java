package b.b.a;

import com.bumptech.glide.RequestManager;

/** Stands in for Glide's RequestManager under its shortened name. */
public class k {

    public final RequestManager requestManager;

    public k(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public j a(String url) {
        return new j(requestManager.load(url));
    }
}
