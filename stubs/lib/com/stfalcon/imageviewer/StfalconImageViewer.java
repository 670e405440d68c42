// Stand-in for the StfalconImageViewer library, which no registry serves: only the members this app calls.
// A full-screen dialog showing one image at a time through the caller's loader: a tap or a swipe to the
// left shows the next image, a swipe to the right the previous one, a vertical swipe dismisses when
// allowed, and Back dismisses.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.List;

public class StfalconImageViewer<T> {

    public interface ImageLoader<T> {
        void loadImage(ImageView imageView, T image);
    }

    private final Builder<T> builder;
    private final Dialog dialog;
    private final ImageView imageView;
    private int position;

    private StfalconImageViewer(Builder<T> builder) {
        this.builder = builder;
        position = builder.startPosition;
        dialog = new Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        imageView = new ImageView(builder.context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GestureDetector gestures = new GestureDetector(builder.context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                showImage(position + 1);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    if (builder.swipeToDismiss) dialog.dismiss();
                } else {
                    showImage(velocityX < 0 ? position + 1 : position - 1);
                }
                return true;
            }
        });
        imageView.setOnTouchListener((view, event) -> gestures.onTouchEvent(event));
        dialog.setContentView(imageView);
        showImage(position);
    }

    /** Wraps around at either end. */
    private void showImage(int newPosition) {
        int count = builder.images.size();
        if (count == 0) return;
        position = ((newPosition % count) + count) % count;
        builder.loader.loadImage(imageView, builder.images.get(position));
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> loader;
        private boolean swipeToDismiss;
        private int startPosition;

        public Builder(Context context, List<T> images, ImageLoader<T> loader) {
            this.context = context;
            this.images = images;
            this.loader = loader;
        }

        /** Accepted only: the viewer opens without a transition from the thumbnail. */
        public Builder<T> withTransitionFrom(ImageView transitionView) {
            return this;
        }

        public Builder<T> allowSwipeToDismiss(boolean allow) {
            swipeToDismiss = allow;
            return this;
        }

        public Builder<T> withStartPosition(int position) {
            startPosition = position;
            return this;
        }

        /** With animate, the dialog opens and closes with the platform's dialog animation. */
        public StfalconImageViewer<T> show(boolean animate) {
            StfalconImageViewer<T> viewer = new StfalconImageViewer<>(this);
            if (viewer.dialog.getWindow() != null) {
                viewer.dialog.getWindow().setWindowAnimations(animate ? android.R.style.Animation_Dialog : 0);
            }
            viewer.dialog.show();
            return viewer;
        }
    }
}
