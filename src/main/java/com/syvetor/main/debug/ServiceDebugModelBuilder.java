/*
 * Builds a debug panel with four buttons for account and service flows. The first navigates to an
 * ARouter path with one string extra. The second runs the account service login and shows a toast
 * on success, failure or cancel. The third opens DebugAdShowActivity, and the fourth runs Alipay
 * authorisation and submits the result through the main service. The activity passed to
 * createDebugModel is captured and used for toasts and for starting the activity when the buttons
 * are clicked later. Results in the Alipay flow are shown as toasts of a JSON string with two
 * fields.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.ToastHelper;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.AppSystemUtils;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginCallback;
import unnamed.RequestParams;
import unnamed.RouterServices;

public class ServiceDebugModelBuilder {

	/**
	 * Returns a new model on each call; the items are appended with the Alipay button before the
	 * web activity button, unlike the order they are created in.
	 */
	public DebugModel createDebugModel(Activity activity) {
		DebugModelItem itemRefreshToken = new DebugModelItemButtonFac()
				.createItem(new DebugModelItemButtonFac.MISettingButton(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) {
					@Override
					public void onClick(Context ctx) {
						// Builds the route and adds one string extra, then calls navigation() with
						// no context, leaving ARouter to pick the context it starts with.
						ARouter.getInstance()
								.build(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
								.withString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
								.navigation();
					}
				});

		DebugModelItem itemLoginDevEnv = new DebugModelItemButtonFac()
				.createItem(new DebugModelItemButtonFac.MISettingButton(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) {
					@Override
					public void onClick(Context ctx) {
						// The account service comes from the RouterServices singleton at click
						// time. Each overridden callback calls super before showing its toast on
						// the captured activity.
						RouterServices.getInstance().getAccountService().login(activity, new LoginCallback() {
							@Override
							public void onSuccess(RequestParams params) {
								super.onSuccess(params);
								Toast.makeText(activity, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onFailure(String errorMsg) {
								super.onFailure(errorMsg);
								Toast.makeText(activity, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onCancel() {
								super.onCancel();
								Toast.makeText(activity, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
							}
						});
					}
				});

		DebugModelItem itemSDKWebActivity = new DebugModelItemButtonFac()
				.createItem(new DebugModelItemButtonFac.MISettingButton(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) {
					@Override
					public void onClick(Context ctx) {
						// An explicit intent opens the web ad test screen on top of the captured
						// activity.
						activity.startActivity(new Intent(activity, DebugAdShowActivity.class));
					}
				});

		DebugModelItem itemAliPayAuth = new DebugModelItemButtonFac()
				.createItem(new DebugModelItemButtonFac.MISettingButton(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) {
					@Override
					public void onClick(Context ctx) {
						// Authorisation is started with the click's ctx, while every toast in the
						// callbacks below uses the captured activity.
						RouterServices.getInstance().getAccountService().alipayAuth(ctx, new AlipayAuthCallback() {
							@Override
							public void onAuthSuccess(AlipayAuthBean authResult) {
								try {
									// submitAlipayAuth takes a success lambda and an error lambda.
									// Errors delivered through the error lambda are handled there,
									// not by the catch below.
									RouterServices.getInstance().getMainService().submitAlipayAuth(authResult, object -> {
										JSONObject js = new JSONObject();
										try {
											js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 1);
										} catch (JSONException exception) {
											exception.printStackTrace();
										}
									}, error -> {
										// The error is reported as JSON with the error message and
										// a 0 status value, then shown as a toast.
										JSONObject js = new JSONObject();
										try {
											js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), error.getMessage());
											js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
										} catch (JSONException exception) {
											exception.printStackTrace();
										}
										ToastHelper.show(activity, js.toString());
									});
								} catch (Exception e) {
									// Only exceptions thrown while making the submitAlipayAuth
									// call land here. They are reported with a fixed message in
									// place of the exception text, plus the same 0 value.
									e.printStackTrace();
									JSONObject js = new JSONObject();
									try {
										js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
										js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
									} catch (JSONException exception) {
										exception.printStackTrace();
									}
									ToastHelper.show(activity, js.toString());
								}
							}

							@Override
							public void onAuthFailure(String errMessage) {
								// Has the same two-field shape as the other failure reports,
								// carrying the authorisation error text and 0.
								JSONObject js = new JSONObject();
								try {
									js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), errMessage);
									js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
								} catch (JSONException exception) {
									exception.printStackTrace();
								}
								ToastHelper.show(activity, js.toString());
							}

							@Override
							public void onAuthCancel() {
								// Cancel is reported like a failure, with a fixed message and 0.
								JSONObject js = new JSONObject();
								try {
									js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
									js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
								} catch (JSONException exception) {
									exception.printStackTrace();
								}
								ToastHelper.show(activity, js.toString());
							}
						});
					}
				});

		return DebugModel.newDebugModel(AppSystemUtils.getApplication(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
				.appendItem(itemRefreshToken)
				.appendItem(itemLoginDevEnv)
				.appendItem(itemAliPayAuth)
				.appendItem(itemSDKWebActivity);
	}
}
