/*
 * Binds ServiceListItemViewHolder's avatar and name fields to the required views with those ids
 * under the source, which throws if either is missing or has the wrong type, and sets both back to
 * null on unbind so the holder releases the views.
 */
package com.caldenex.lashou.module.service.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;

public class ServiceListItemViewHolder$$ViewBinder<T extends ServiceListItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
    }

    @Override
    public void unbind(T target) {
        target.avatar = null;
        target.name = null;
    }
}
