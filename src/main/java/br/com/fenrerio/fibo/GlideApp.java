package br.com.fenrerio.fibo;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point for image loading, in place of the API Glide's annotation processor would generate (no processor runs
 * in this build): the default Glide request manager for a context.
 */
public final class GlideApp {

  private GlideApp() {
  }

  public static RequestManager with(Context context) {
    return Glide.with(context);
  }
}
