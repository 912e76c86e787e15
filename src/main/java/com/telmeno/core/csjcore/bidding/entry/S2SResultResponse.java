/*
 * Public fields filled from the bid server's JSON; price is kept as text.
 */
package com.telmeno.core.csjcore.bidding.entry;

import java.util.List;

/** The bid server's answer to a Pangle server-to-server bid: the ad markup, its price and the notice URLs. */
public class S2SResultResponse {
    public String statusCode;
    public String desc;
    public String adm;
    public String price;
    public List<String> winNoticeUrl;
    public List<String> lossNoticeUrl;
}
