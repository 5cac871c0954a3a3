/*
 * Process-wide coordinator that queues CoinBill records for sending on a dedicated background
 * thread. commit hands bills to the BillHandler, saveBill adds them to the lazily created
 * BillSender, and sendPending and retry schedule or restart delivery after a delay taken from the
 * sender. Every start or stop of the worker first passes canSend, which refuses when SunManager
 * reports this is the Sun product or that the Sun product is not installed.
 */
package unnamed;

import android.content.Context;
import android.os.HandlerThread;

import com.calrero.sun.CoinBill;

import java.util.List;

public class BillingManager {
    private Context context;
    private BillSender dataSender;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed manager.
     */
    private static volatile BillingManager instance;
    private CoinBillStore storage;
    private BillHandler workerHandler;

    private BillingManager(Context context) {
        // Keeps the application context so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
        startWorker();
    }

    BillSender getDataSender() {
        if (dataSender == null) {
            dataSender = new BillSender(context, this);
        }
        return dataSender;
    }

    public static BillingManager getInstance(Context context) {
        if(instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager(context);
                }
            }
        }

        return  instance;
    }

    public void startWorker() {
        if(!canSend()){
            return;
        }

        getHandler().start();
    }

    private void stopWorker() {
        if(!canSend()){
            return;
        }
        getHandler().stop();
    }

    private BillHandler createWorkerHandler() {
        // Each manager gets its own HandlerThread, named with the class name plus this object's
        // hash code and created with priority value 1.
        HandlerThread thread = new HandlerThread(HandlerThread.class.getName() + hashCode(), 1);
        thread.start();
        return new BillHandler(this, thread.getLooper());
    }

    public static BillingManager peekInstance() {
        return instance;
    }

    void sendPending() {
        com.calrero.fwk.utils.LogUtil.log(com.calrero.sun.SunManager.TAG, "auto：[管理器]");
        BillSender dataSender = this.getDataSender();
        if(dataSender.isRequesting()){
            return;
        }
        if(dataSender.isEmpty()){
            return;
        }

        // A delay of zero or less means no retry is scheduled.
        long delay = dataSender.getRetryDelay();
        if(delay <= 0){
            return;
        }

        // The sender's hash code travels with the scheduled retry so retry can tell whether the
        // same sender is still in use.
        getHandler().scheduleRetry(dataSender.hashCode(), delay);
    }

    /**
     * 开始重试
     * @param hashCode
     */
    void retry(int hashCode){
        // A matching sender that is busy is left alone; in every other case its state is reset and
        // the worker restarted.
        if(this.getDataSender().hashCode() == hashCode){
            if(this.getDataSender().isBusy()){
                return;
            }
        }
        this.getDataSender().resetState();
        startWorker();
    }

    public void commit(CoinBill bill){
        if(bill == null){
            return;
        }
        com.calrero.fwk.utils.LogUtil.log(com.calrero.sun.SunManager.TAG, "commit");
        getHandler().submit(bill);
    }

    void sendList(List<TaskRecord> list) {
        getHandler().sendList(list);
    }

    void setActive(boolean isActive){
        if(isActive){
            startWorker();
        }else{
            stopWorker();
        }
    }

    boolean canSend() {
        // peekInstance is used without a null check, so SunManager must already exist whenever
        // canSend runs, including from the constructor.
        if(com.calrero.sun.SunManager.peekInstance().isSunProduct()){
            com.calrero.fwk.utils.LogUtil.log(com.calrero.sun.SunManager.TAG, "不能发送数据[当前是太阳]");
            return false;
        }
        if(!com.calrero.sun.SunManager.peekInstance().isSunInstalled()){
            com.calrero.fwk.utils.LogUtil.log(com.calrero.sun.SunManager.TAG, "不发送数据[太阳产品没有安装]");
            return false;
        }
        return true;
    }

    CoinBillStore getStorage() {
        if(storage == null){
            storage = CoinBillStore.getInstance(context);
        }
        return storage;
    }

    void saveBill(CoinBill bill) {
        if(bill == null){
            return;
        }
        getDataSender().addBill(bill);
        startWorker();
    }



    public BillHandler getHandler() {
        if(workerHandler == null){
            workerHandler = createWorkerHandler();
        }
        return workerHandler;
    }
}
