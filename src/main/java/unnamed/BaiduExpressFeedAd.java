/*
 * Adapts a native express feed ad SDK to the ad-loading framework: loadAfterInit requests ads, the
 * load callback keeps the first response in expressResponse, registers interaction callbacks and
 * renders it. A successful render reports the ad as loaded, while an empty result, an SDK error or
 * a render failure records the failure and hands over to the next source with loadNext. doShow
 * then adds the rendered view to the banner container from params, and bidding results go back to
 * the SDK on exposure (win) or through biddingECPMLoss (loss). expressResponse is the state shared
 * by loading, showing and bidding, so showing and bidding only work after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

/**
 * Feed-type loader whose only per-instance state is the SDK manager and the most recently loaded
 * express response.
 */
public class BaiduExpressFeedAd extends BaseAdLoader {

    /**
     * doShow compares the response's style type with this value to choose between a
     * three-quarter-screen width and a full-parent width.
     */
    private static final int EXPRESS_STYLE_TYPE = 0x0029;

    /**
     * Built once in the constructor from the context and the inherited positionId, so every load
     * on this instance uses the same ad position.
     */
    private final BaiduNativeManager nativeManager;
    @Override
    public boolean isSupportCalculateECPM() {

		// Returns the superclass answer unchanged; the surrounding timing only prints when the
		// elapsed milliseconds exceed the fixed limit.
		long startTime = System.currentTimeMillis();
        
		boolean ret = super.isSupportCalculateECPM();
		{
			long endTime = System.currentTimeMillis(); 
			long tookTime = endTime - startTime;
			if (tookTime > 1679038285522L) {
				System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		return ret;        
        
        
    }
    /**
     * Null until onNativeLoad receives a non-empty list, then replaced on each successful load;
     * doShow and biddingECPMLoss both check it for null before use.
     */
    private ExpressResponse expressResponse;

    public BaiduExpressFeedAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positonConf, IAdListener adListener, AdWorkerParams adWorkerParams, String adUnitId) {
        super(ctx, adSource, positonConf, adListener, adWorkerParams, adUnitId);
        // positionId is read here after super(...) has run, so the superclass must have set it by
        // then.
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    /**
     * Starts an asynchronous load and returns at once; every outcome arrives through the listener
     * below, and each failure path calls loadFailStat before loadNext so the failure is recorded
     * before the next source starts.
     */
    @Override
    protected void loadAfterInit() {

		long startTime = System.currentTimeMillis();
        
		// The builder is used with no options set, so the request carries only default parameters.
		RequestParameters requestParameters = new RequestParameters.Builder()
                .build();

        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> nativeResponse) {
                
        		long startTime = System.currentTimeMillis();
                
				AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are both treated as a load failure, handled the
                // same way as an SDK error.
                if (nativeResponse == null || nativeResponse.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    {
						long endTime = System.currentTimeMillis(); 
						long tookTime = endTime - startTime;
						if (tookTime > 1679038285522L) {
							System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}
                    return ;
                }
                // Only the first response is kept; any further responses in the list are ignored.
                expressResponse = nativeResponse.get(0);
                // The price is recorded only when isLoaded() reports true; the SDK's ECPM level
                // string goes through parseEcpm before it becomes the current source price.
                if (isLoaded()) {
                    double price = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // The listener is attached before render() is called below, so render success or
                // failure is delivered to it.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {

        		long startTime = System.currentTimeMillis();
                        
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // adListener may be null, so every forward to it is guarded.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        {
							long endTime = System.currentTimeMillis(); 
							long tookTime = endTime - startTime;
							if (tookTime > 1679038285521L) {
								System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
							}
						}
                    }

                    @Override
                    public void onAdExposed() {

        		long startTime = System.currentTimeMillis();
                        
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // 曝光回传竞价结果
                        if (expressResponse != null) {
                            // On exposure this ad is treated as the auction winner, and its own
                            // ECPM level is passed back as the winning price.
                            AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        {
							long endTime = System.currentTimeMillis(); 
							long tookTime = endTime - startTime;
							if (tookTime > 1679038285521L) {
								System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
							}
						}
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float viewWidth, float viewHeight) {

        		long startTime = System.currentTimeMillis();
                        
                        // onAdLoaded is sent only here, after rendering succeeds, not when the
                        // response list arrives, so callers see "loaded" only once a view exists.
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + viewWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewHeight);
                        if(adListener != null){
                            adListener.onAdLoaded();
                        }
                        {
							long endTime = System.currentTimeMillis(); 
							long tookTime = endTime - startTime;
							if (tookTime > 1679038285521L) {
								System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
							}
						}
                    }

                    @Override
                    public void onAdRenderFail(View view, String reason, int errorCode) {

        		long startTime = System.currentTimeMillis();
                        
                        // The message is the error code, a decoded separator and the SDK's reason,
                        // joined by string concatenation.
                        String errorMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        // A render failure is handled like a load failure: it is recorded and the
                        // next source is tried.
                        loadFailStat(errorMsg);
                        loadNext();
                        {
							long endTime = System.currentTimeMillis(); 
							long tookTime = endTime - startTime;
							if (tookTime > 1679038285521L) {
								System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
							}
						}
                    }

                    @Override
                    public void onAdUnionClick() {

        		// Union clicks are only logged and are not forwarded to adListener.
        		long startTime = System.currentTimeMillis();
                        
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        {
							long endTime = System.currentTimeMillis(); 
							long tookTime = endTime - startTime;
							if (tookTime > 1679038285521L) {
								System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
							}
						}
                    }
                });
                // Starts rendering; the result comes back through onAdRenderSuccess or
                // onAdRenderFail on the listener set above.
                expressResponse.render();
                {
					long endTime = System.currentTimeMillis(); 
					long tookTime = endTime - startTime;
					if (tookTime > 1679038285522L) {
						System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
            }

            @Override
            public void onNativeFail(int errorCode, String message) {

        		// Handled the same way as onNoAd: format the code and message, record the failure,
        		// then move on with loadNext.
        		long startTime = System.currentTimeMillis();
                
                String errorMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                {
					long endTime = System.currentTimeMillis(); 
					long tookTime = endTime - startTime;
					if (tookTime > 1679038285522L) {
						System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
            }

           
            @Override
            public void onNoAd(int errorCode, String message) {

        		long startTime = System.currentTimeMillis();
                
                String errorMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                {
					long endTime = System.currentTimeMillis(); 
					long tookTime = endTime - startTime;
					if (tookTime > 1679038285522L) {
						System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
            }

            @Override
            public void onVideoDownloadSuccess() {

        		// Video download results and landing-page close are only logged and do not change
        		// the load state.
        		long startTime = System.currentTimeMillis();
                
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                {
					long endTime = System.currentTimeMillis(); 
					long tookTime = endTime - startTime;
					if (tookTime > 1679038285522L) {
						System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
            }

            @Override
            public void onVideoDownloadFailed() {

        		long startTime = System.currentTimeMillis();
                
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                {
					long endTime = System.currentTimeMillis(); 
					long tookTime = endTime - startTime;
					if (tookTime > 1679038285522L) {
						System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
            }

            @Override
            public void onLpClosed() {

        		long startTime = System.currentTimeMillis();
                
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                {
					long endTime = System.currentTimeMillis(); 
					long tookTime = endTime - startTime;
					if (tookTime > 1679038285522L) {
						System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
            }
        });
        {
			long endTime = System.currentTimeMillis(); 
			long tookTime = endTime - startTime;
			if (tookTime > 1679038285522L) {
				System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
    }

    @Override
    protected AdSourceType getAdSourceType() {

		long startTime = System.currentTimeMillis();
        
		// Always reports the feed ad source type.
		AdSourceType ret = AdSourceType.FEED;
		{
			long endTime = System.currentTimeMillis(); 
			long tookTime = endTime - startTime;
			if (tookTime > 1679038285522L) {
				System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		return ret;        
        
        
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {

		// The superclass handling runs first; the SDK loss report follows only if a response was
		// loaded.
		long startTime = System.currentTimeMillis();
        
		super.biddingECPMLoss(adLoader);
        // 竞价回传竞价结果
        if (expressResponse != null) {
            // The text from getEcpmText() is sent to the SDK as the price this ad lost to.
            String winEcpm = getEcpmText();
            AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpm);
            expressResponse.biddingFail(winEcpm);
        }
        {
			long endTime = System.currentTimeMillis(); 
			long tookTime = endTime - startTime;
			if (tookTime > 1679038285522L) {
				System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
    }

    @Override
    protected void doShow(Activity activity) {

		// Showing needs an available response, a non-null banner container and a non-null express
		// view; any missing piece reports a show failure with code -100 instead.
		long startTime = System.currentTimeMillis();
        
		if (expressResponse != null && expressResponse.isAdAvailable()) {
            View expressAdView = expressResponse.getExpressAdView();
            if (params.getBannerContainer() != null && expressAdView != null) {
                ViewGroup.LayoutParams layoutParams = null;
                // With a 1080-pixel screen the width is 1080 * 3 / 4 = 810; multiplying before the
                // integer division keeps the result exact up to rounding down.
                if (expressResponse.getStyleType() == EXPRESS_STYLE_TYPE) {
                    layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 /4, ViewGroup.LayoutParams.WRAP_CONTENT);
                }else {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound before the view is attached, so SDK interactions from the
                // shown view have an activity to use.
                expressResponse.bindInteractionActivity(activity);
                // The view is added to the caller's container, and from then on the container owns
                // the on-screen lifecycle of the ad.
                params.getBannerContainer().addView(expressAdView, layoutParams);
            } else {
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
			long endTime = System.currentTimeMillis(); 
			long tookTime = endTime - startTime;
			if (tookTime > 1679038285522L) {
				System.out.println(tookTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
    }
    
}
