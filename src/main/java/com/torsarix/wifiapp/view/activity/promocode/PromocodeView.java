package com.torsarix.wifiapp.view.activity.promocode;

import com.torsarix.wifiapp.presenter.promocode.PromocodeListener;

/**
 * Redeem screen contract: text input, result, loading and starLorsaNo hooks on top of
 * PromocodeListener.
 */
public interface PromocodeView extends PromocodeListener {

	public String getPromocodeText();
	
	public void showPromocodeRedeemSuccess();
	
	public void hidePromocodeRedeemSucess();
	
	public void showPromocodeRedeemError(int errorCode, int errorMessage);

	public void startAnimationLoading();

	public void stopAnimationLoading();

	public void starLorsaNo();
}
