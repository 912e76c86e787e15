/*
 * Implemented by PrivacyAgreement.check's callers; on refusal only onPrivacyResult runs and the
 * activity is finished.
 */
package com.telmeno.core.privacyAgreement;

/** The answer to the privacy agreement: onPrivacyResult(0 agreed before, 1 agreed now, 2 refused), then onPrivacyAgreed once agreed. */
public interface PrivacyAgreementCallback {
    void onPrivacyAgreed();

    void onPrivacyResult(int result);
}
