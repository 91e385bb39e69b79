/*
 * Stand-in for LoadSir's Callback (com.kingja.loadsir.callback), which no registry serves: one
 * state of a LoadService (loading, empty, error, ...). A subclass gives the state's layout in
 * onCreateView; a tap on the state's view asks the page to reload.
 */
package com.kingja.loadsir.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    /**
     * The layout resource of this state.
     */
    protected abstract int onCreateView();

    /**
     * Inflates this state's layout for parent; a tap on it calls onReloadListener.
     */
    public View createView(ViewGroup parent, final OnReloadListener onReloadListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        return view;
    }
}
