/*
 * Holds a Mintegral splash handler and reports readiness from it, giving false when the handler is
 * null; release does nothing.
 */
package unnamed;

import com.mintegral.msdk.out.MTGSplashHandler;

/**
 * 包装
 */
public class MintegralSplashWrapper {
    public MTGSplashHandler handler;

    public MintegralSplashWrapper(MTGSplashHandler handler) {
        this.handler = handler;
    }

    public void release() {
        //暂时没有释放方法

    }

    public boolean isReady() {
        if(handler != null){
            return handler.isReady();
        }
        return false;
    }
}
