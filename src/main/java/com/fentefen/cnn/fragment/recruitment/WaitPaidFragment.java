/*
 * Fetches the user's pending order, fills the detail fields from it and lets the user pay it
 * through a PayDialog. LoadSir wraps contentLl and switches it between loading, empty, error and
 * content states; a reload from those views requests the order again. waitPaidBean is written by
 * the request callback and read by loadData and showPayDialog. A confirmed payment closes the host
 * activity.
 */
package com.fentefen.cnn.fragment.recruitment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseFragment;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.PayParams;
import com.fentefen.cnn.bean.WaitPaidBean;
import com.fentefen.cnn.callback.DialogActionCallback;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.callback.StateCallback.EmptyCallback;
import com.fentefen.cnn.callback.StateCallback.ErrorCallback;
import com.fentefen.cnn.callback.StateCallback.LoadingCallback;
import com.fentefen.cnn.utils.DateUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.view.PayDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 未支付订单
 */

public class WaitPaidFragment extends BaseFragment
{
	@BindView(R.id.tv_title)
	TextView titleTv;
	@BindView(R.id.tv_duration)
	TextView durationTv;
	@BindView(R.id.tv_order_number)
	TextView orderNumberTv;
	@BindView(R.id.tv_create_time)
	TextView createTimeTv;
	@BindView(R.id.tv_price)
	TextView prcieTv;
	@BindView(R.id.ll_content)
	LinearLayout contentLl;

	WaitPaidBean waitPaidBean;
	LoadService loadService;

	@Override
	protected int initLayout()
	{
		return R.layout.activity_wait_paid;
	}

	@Override
	protected void initView(View view)
	{
		// Every request callback below uses loadService, so it has to be registered before the
		// response to getWaitPaidInfo arrives.
		loadService = LoadSir.getDefault().register(contentLl, new Callback.OnReloadListener()
		{
			@Override
			public void onReload(View v)
			{
				// Shows the loading view first, then repeats the request, whose callback replaces
				// it with content, empty or error.
				loadService.showCallback(LoadingCallback.class);
				getWaitPaidInfo();
			}
		});
	}

	@Override
	protected void initData(Context context)
	{
		getWaitPaidInfo();
	}

	@OnClick({R.id.bt_pay})
	public void onClickView(View view)
	{
		switch (view.getId())
		{
			case R.id.bt_pay:
				showPayDialog();
				break;
		}
	}

	private void loadData()
	{
		// Nothing is drawn until an order has been received.
		if (waitPaidBean == null) return;
		titleTv.setText(waitPaidBean.getRemark());
		// Term and term type are joined with no separator, e.g. "12" and "月" give "12月".
		durationTv.setText(waitPaidBean.getTerm() + waitPaidBean.getTerm_type());
		orderNumberTv.setText(waitPaidBean.getOrderid());
		prcieTv.setText("￥" + waitPaidBean.getPayment());
		createTimeTv.setText(DateUtils.timeStamp2Date(waitPaidBean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));

	}

	/**
	 * Reads waitPaidBean as set by a successful request; its payment string is parsed as a double,
	 * e.g. "58.00" becomes 58.0.
	 */
	private void showPayDialog()
	{
		PayParams params = new PayParams();
		params.setPayName(waitPaidBean.getRemark());
		params.setOrderPrice(Double.valueOf(waitPaidBean.getPayment()));
		params.setOrderId(waitPaidBean.getOrderid());
		final PayDialog payDialog = PayDialog.newInstance(params);
		payDialog.setDialgCallback(new DialogActionCallback()
		{
			@Override
			public void onClickConfirm(Object item)
			{
				// On a true result the dialog is closed and the whole activity finishes, leaving
				// this screen.
				if ((boolean) item)
				{
					payDialog.dismiss();
					getActivity().finish();
				}
			}

			@Override
			public void onClickCancel()
			{

			}
		});
		payDialog.show(getChildFragmentManager());
	}

	/* 获取待支付订单详情 */
	private void getWaitPaidInfo()
	{
		// The request sends no parameters.
		Map<String, String> params = new HashMap<>();
		OkGoUtils.postRequest("https://admin.example/index.php?s=/ApiV2/Payment/getSettledOrder", this, params, new JsonCallback<BaseResponseBean<WaitPaidBean>>()
		{
			@Override
			public void onSuccess(Response<BaseResponseBean<WaitPaidBean>> response)
			{
				super.onSuccess(response);
				waitPaidBean = response.body().list;
				// A missing order in the response is treated as having nothing to pay, so the
				// empty view is shown instead of the fields.
				if (waitPaidBean == null)
				{
					loadService.showCallback(EmptyCallback.class);
				} else
				{
					loadData();
					loadService.showSuccess();
				}
			}

			@Override
			public void onError(Response<BaseResponseBean<WaitPaidBean>> response)
			{
				super.onError(response);
				// Errors are passed to the shared handler and then the error view, whose reload
				// repeats the request.
				handleError(response);
				loadService.showCallback(ErrorCallback.class);
			}
		});
	}
}
