/*
 * Binds OpenClassIntroViewHolder's detail field to the required view with id detail under the
 * source, which throws if it is missing, and sets the field back to null on unbind.
 */
package com.caldenex.lashou.module.service.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;

public class OpenClassIntroViewHolder$$ViewBinder<T extends OpenClassIntroViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
        target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    }

    @Override
    public void unbind(T target) {
        target.detail = null;
    }
}
