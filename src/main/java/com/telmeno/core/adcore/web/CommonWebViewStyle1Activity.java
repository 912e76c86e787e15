package com.telmeno.core.adcore.web;

/** The ad core's web page in its second style (a push's style 1). */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
