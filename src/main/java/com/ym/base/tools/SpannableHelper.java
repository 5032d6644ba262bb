/*
 * Builder collects Pieces in call order, each holding one text (or a space standing for an image)
 * plus its style. build appends the pieces' texts into one SpannableStringBuilder and lays spans
 * over each piece's range. Style setters always change the most recent piece, so they must follow
 * the text() or image() they apply to.
 */
package com.ym.base.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins styled pieces into one text. Each text()/image() starts a piece; color, size, bold and
 * click that follow style that piece.
 */
public class SpannableHelper {

    public static class Builder {
        private final List<Piece> mPieces = new ArrayList<>();

        /**
         * A style call made before any text() adds an empty piece to hold it. That piece has
         * length 0, so build skips it and the style has no effect.
         */
        private Piece last() {
            if (mPieces.isEmpty()) {
                mPieces.add(new Piece(""));
            }
            return mPieces.get(mPieces.size() - 1);
        }

        public Builder text(CharSequence text) {
            // A null text becomes an empty piece, which build skips together with any style set on
            // it.
            mPieces.add(new Piece(text == null ? "" : text));
            return this;
        }

        /**
         * An inline image from a drawable resource, aligned as ImageSpan's verticalAlignment
         * (0 = bottom, 1 = baseline).
         */
        public Builder image(Context context, @DrawableRes int drawableRes, int verticalAlignment) {
            // The single space is the character the ImageSpan covers. If the drawable cannot be
            // loaded, the piece stays a plain space.
            Piece piece = new Piece(" ");
            Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
            if (drawable != null) {
                // ImageSpan draws with the drawable's bounds, which start at zero size, so setting
                // them is needed for the image to show.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                piece.image = new ImageSpan(drawable, verticalAlignment);
            }
            mPieces.add(piece);
            return this;
        }

        public Builder color(int color) {
            last().color = color;
            return this;
        }

        public Builder color(String color) {
            return color(Color.parseColor(color));
        }

        /**
         * Text size in px.
         */
        public Builder size(int px) {
            last().size = px;
            return this;
        }

        public Builder size(Context context, @DimenRes int dimenRes) {
            return size(context.getResources().getDimensionPixelSize(dimenRes));
        }

        public Builder bold(boolean bold) {
            last().bold = bold;
            return this;
        }

        /**
         * The TextView needs a LinkMovementMethod for the click to arrive.
         */
        public Builder click(View.OnClickListener listener) {
            last().click = listener;
            return this;
        }

        public SpannableStringBuilder build() {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (Piece piece : mPieces) {
                // start and end give the piece's range in the joined text; for example, pieces
                // "ab" and "cde" get 0..2 and 2..5.
                int start = builder.length();
                builder.append(piece.text);
                int end = builder.length();
                if (start == end) {
                    continue;
                }
                if (piece.image != null) {
                    // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at a piece's edges stays
                    // outside that piece's spans.
                    builder.setSpan(piece.image, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (piece.click != null) {
                    final View.OnClickListener listener = piece.click;
                    final Integer color = piece.color;
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            listener.onClick(widget);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // super is not called, so the paint's link colour is never applied;
                            // without a piece colour the text keeps its current colour.
                            if (color != null) {
                                ds.setColor(color);
                            }
                            // Removes the underline a ClickableSpan draws by default.
                            ds.setUnderlineText(false);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Added for every coloured piece, clickable or not.
                if (piece.color != null) {
                    builder.setSpan(new ForegroundColorSpan(piece.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // A size of 0 or less means none was set; AbsoluteSizeSpan(int) takes px.
                if (piece.size > 0) {
                    builder.setSpan(new AbsoluteSizeSpan(piece.size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (piece.bold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return builder;
        }
    }

    /**
     * Mutable per-piece style; only the text is fixed when the piece is created.
     */
    private static class Piece {
        final CharSequence text;
        Integer color;
        int size;
        boolean bold;
        View.OnClickListener click;
        ImageSpan image;

        Piece(CharSequence text) {
            this.text = text;
        }
    }
}
