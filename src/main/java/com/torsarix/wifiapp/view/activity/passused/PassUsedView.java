/*
 * Callback contract a used-passes screen implements on top of PassUsedListener: it receives stored
 * passes and item clicks, success, error and empty outcomes, a loading animation toggle, an
 * invoice Uri or its download failure, and applicabilities to show in a dialog.
 */
package com.torsarix.wifiapp.view.activity.passused;

import android.net.Uri;

import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.presenter.passused.PassUsedListener;

import java.util.List;

public interface PassUsedView extends PassUsedListener {

	void onLocalPasses(List<Pass> passes);
	void onPassItemListClicked(Pass pass);
	void showUsedPassSuccess();
	void showUsedPassError();
	void showUsedPassEmpty();
	void startAnimationLoading();
	void stopAnimationLoading();
	void openInvoice(Uri uri);
	void showDownloadInvoiceError();
	void showApplicabilitiesDialog(List<GetApplicabilitiesUseCase.Applicability> applicabilities);
}
