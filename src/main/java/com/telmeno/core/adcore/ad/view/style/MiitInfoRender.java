/*
 * Declares four setters through which a render receives an app ad's publisher text; it extends
 * nothing and stands apart from AdStyle.
 */
package com.telmeno.core.adcore.ad.view.style;

/** A render that also shows an app ad's publisher facts (version, author, privacy policy, permissions). */
public interface MiitInfoRender {
    void setVersionName(String versionName);

    void setAuthorName(String authorName);

    void setPrivacyAgreement(String privacyAgreement);

    void setPermissionsUrl(String permissionsUrl);
}
