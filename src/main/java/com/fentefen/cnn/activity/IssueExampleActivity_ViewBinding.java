/*
 * Binds IssueExampleActivity's form views by id under a root view and wires their input callbacks.
 * The designer, tag, room-style and issue views forward clicks to onClickView through
 * ButterKnife's debouncing listener, and the intro EditText reports each edit to
 * afterContentTextChanged through a TextWatcher. Every view that gets a listener, and the watcher
 * itself, is kept in a private field so that unbind can detach exactly those objects; unbind works
 * once and throws if called again.
 */
package com.fentefen.cnn.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity_ViewBinding;

public class IssueExampleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IssueExampleActivity target;

  private View tvDesignerView;

  private View tvTagView;

  private View tvRoomStyleView;

  private View etIntroView;

  /**
   * The same watcher instance is needed to remove it later, because removeTextChangedListener
   * matches by instance.
   */
  private TextWatcher etIntroTextWatcher;

  private View btIssueView;

  public IssueExampleActivity_ViewBinding(IssueExampleActivity target) {
    // Roots the lookups at the decor view, so the content layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public IssueExampleActivity_ViewBinding(final IssueExampleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The four clickable views share onClickView; it receives the clicked view and can branch on
    // its id.
    view = Utils.findRequiredView(source, R.id.tv_designer, "field 'designerTv' and method 'onClickView'");
    target.designerTv = Utils.castView(view, R.id.tv_designer, "field 'designerTv'", TextView.class);
    tvDesignerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'styleTv' and method 'onClickView'");
    target.styleTv = Utils.castView(view, R.id.tv_tag, "field 'styleTv'", TextView.class);
    tvTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_style, "field 'rootTypeTv' and method 'onClickView'");
    target.rootTypeTv = Utils.castView(view, R.id.tv_room_style, "field 'rootTypeTv'", TextView.class);
    tvRoomStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'areaTv'", TextView.class);
    target.communityEt = Utils.findRequiredViewAsType(source, R.id.et_community, "field 'communityEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_intro, "field 'introEt' and method 'afterContentTextChanged'");
    target.introEt = Utils.castView(view, R.id.et_intro, "field 'introEt'", EditText.class);
    etIntroView = view;
    // Only onTextChanged forwards, so afterContentTextChanged runs during each change rather than
    // in afterTextChanged; the other two callbacks do nothing.
    etIntroTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam converts the CharSequence to an Editable to match the handler's parameter
        // type, and throws if the text is of another type.
        target.afterContentTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterContentTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etIntroTextWatcher);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_media_list, "field 'recyclerView'", RecyclerView.class);
    // The issue button is both a field and a click source, so it is cast for issueBtn and also
    // kept in btIssueView.
    view = Utils.findRequiredView(source, R.id.bt_issue, "field 'issueBtn' and method 'onClickView'");
    target.issueBtn = Utils.castView(view, R.id.bt_issue, "field 'issueBtn'", Button.class);
    btIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.refuesTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'refuesTipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    IssueExampleActivity target = this.target;
    // A second unbind finds no target and throws instead of acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.designerTv = null;
    target.styleTv = null;
    target.rootTypeTv = null;
    target.areaTv = null;
    target.communityEt = null;
    target.introEt = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.issueBtn = null;
    target.navTitleTv = null;
    target.refuesTipTv = null;

    tvDesignerView.setOnClickListener(null);
    tvDesignerView = null;
    tvTagView.setOnClickListener(null);
    tvTagView = null;
    tvRoomStyleView.setOnClickListener(null);
    tvRoomStyleView = null;
    ((TextView) etIntroView).removeTextChangedListener(etIntroTextWatcher);
    // The watcher was removed from the EditText just above; only after that are the references
    // dropped.
    etIntroTextWatcher = null;
    etIntroView = null;
    btIssueView.setOnClickListener(null);
    btIssueView = null;

    // Base binding fields are released last.
    super.unbind();
  }
}
