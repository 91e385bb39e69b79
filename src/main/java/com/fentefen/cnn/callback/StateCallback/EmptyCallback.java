/*
 * LoadSir state page whose view is inflated from the empty-content layout.
 */
package com.fentefen.cnn.callback.StateCallback;

import com.kingja.loadsir.callback.Callback;
import com.fentefen.cnn.R;

public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.view_layout_empty;
    }
}
