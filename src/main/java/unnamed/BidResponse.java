/*
 * Plain public fields filled from the bid server's answer; each Bid's price is text, as are its
 * win and loss notice URLs.
 */
package unnamed;

import java.util.List;

/** The bid server's answer to a GDT bid request: its id, an error code, and the seat bids with their price and notice URLs. */
public class BidResponse {
    public String id;
    public String code;
    public List<SeatBid> seatBids;

    public static class SeatBid {
        public List<Bid> bids;

        public static class Bid {
            public String price;
            public String winNoticeUrl;
            public String lossNoticeUrl;
        }
    }
}
