/*
 * Butter Knife binding for BookingBusinessDialog. The constructor looks up the dialog's views by
 * id and assigns them to its fields. It routes text changes in the name field to
 * afterNameTextChanged, and clicks to onClickView or onProtocolClick through debouncing listeners.
 * unbind nulls the fields and detaches every listener and the text watcher it added.
 */
package com.fentefen.cnn.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.fentefen.cnn.R;

public class BookingBusinessDialog_ViewBinding implements Unbinder {
  private BookingBusinessDialog target;

  /**
   * Each bound view and the watcher are kept so unbind can remove exactly the listeners it
   * attached.
   */
  private View nameEtView;

  private TextWatcher nameEtTextWatcher;

  private View confirmBtnView;

  private View agreementCbView;

  private View closeView;

  private View checkProtocolView;

  public BookingBusinessDialog_ViewBinding(final BookingBusinessDialog target, View source) {
    this.target = target;

    View view;
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.til_name_layout, "field 'nameLayout'", TextInputLayout.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_name, "field 'nameEt' and method 'afterNameTextChanged'");
    target.nameEt = Utils.castView(view, R.id.et_name, "field 'nameEt'", EditText.class);
    nameEtView = view;
    // Only afterTextChanged is forwarded; the other two callbacks are left empty because the
    // dialog handles the name only after each edit.
    nameEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterNameTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(nameEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'confirmBtn' and method 'onClickView'");
    target.confirmBtn = Utils.castView(view, R.id.bt_confirm, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    // The confirm and close buttons both call onClickView, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The checkbox gets a click listener rather than a checked-change listener, so onProtocolClick
    // sees the state after the CheckBox has toggled itself and can undo that toggle.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'agreementCb' and method 'onProtocolClick'");
    target.agreementCb = Utils.castView(view, R.id.cb_agreement, "field 'agreementCb'", CheckBox.class);
    agreementCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick(p0);
      }
    });
    // The close and check-protocol views are bound only for their clicks and have no field on the
    // dialog.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClickView'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check_protocol, "method 'onProtocolClick'");
    checkProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookingBusinessDialog target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields are nulled first, so the dialog no longer holds its views once unbind
    // returns.
    target.nameLayout = null;
    target.logoIv = null;
    target.titleTv = null;
    target.nameEt = null;
    target.confirmBtn = null;
    target.agreementCb = null;

    ((TextView) nameEtView).removeTextChangedListener(nameEtTextWatcher);
    // The watcher is removed from the name field before its reference is dropped, because removal
    // needs the same instance that was added.
    nameEtTextWatcher = null;
    nameEtView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    agreementCbView.setOnClickListener(null);
    agreementCbView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    checkProtocolView.setOnClickListener(null);
    checkProtocolView = null;
  }
}
