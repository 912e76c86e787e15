/*
 * Asks an optional interceptor, built from the class set in AdCoreContext params, whether to
 * intercept a runnable; it returns false when the runnable is null or no interceptor exists.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreContext;

public class RunnableInterceptor {

    private static Interceptor<Runnable> interceptor;

    public static boolean intercept(Runnable runnable ) {

        if(runnable != null){
            // The instance is cached in the static field after its first successful creation; a
            // failed newInstance is ignored and retried on the next call.
            if(interceptor == null){
                if(AdCoreContext.getParams() != null && AdCoreContext.getParams().getRunnableInterceptorClass() != null) {
                    try {
                        interceptor = (Interceptor) AdCoreContext.getParams().getRunnableInterceptorClass().newInstance();
                    }catch (Exception e){

                    }
                }
            }
            if(interceptor != null){
                return interceptor.interceptRun(runnable);
            }
        }
        return false;
    }
}
