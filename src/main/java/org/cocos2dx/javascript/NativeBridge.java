/*
 * Turns calls arriving as static methods into calls on the SdkCenter singleton, so callers need no
 * instance and this class keeps no state of its own. Nearly every method looks up
 * SdkCenter.getInstance() and forwards its arguments unchanged, and some first write their name
 * and arguments through SdkCenter.logDebug. The ad methods are where the mapping is not one to
 * one: names are routed, ignored or turned into codes, as noted on each.
 */
package org.cocos2dx.javascript;

/**
 * 提供java和cocos2dx通信的接口
 */
public class NativeBridge {

	public static int getProjectType()
	{
		// The project type is whatever SdkCenter reports; nothing here caches it, so each call
		// asks again.
		return SdkCenter.getInstance().getProjectType();
	}

	public static void goAppRating() {
		SdkCenter.getInstance().gotoAppStore();
	}

	public static void jumpPrivacyPolicy()
	{
		SdkCenter.logDebug("jumpPrivacyPolicy");
		SdkCenter.getInstance().jumpToPrivacy();
	}

	public static void requestMoneyState() {
		SdkCenter.logDebug("requestMoneyState");
		SdkCenter.getInstance().requestMoneyState();
	}

	public static void showGuideStart(int idx)
	{
		SdkCenter.getInstance().showGuideStart(idx);
	}
	public static void showGuideEnd(int idx)
	{
		SdkCenter.getInstance().showGuideEnd(idx);
	}

	public static void clickHomeButton(int idx)
	{
		SdkCenter.getInstance().clickHomeButton(idx);
	}

	public static void clickFishTankButton(int idx)
	{
		SdkCenter.getInstance().clickFishTankButton(idx);
	}

	public static void onChallengeBossFish()
	{
		SdkCenter.getInstance().onChallengeBossFish();
	}

	public static void onChallengeBossStart(int idx)
	{
		SdkCenter.getInstance().onChallengeBossStart(idx);
	}

	public static void onChallengeBossFailed(int idx)
	{
		SdkCenter.getInstance().onChallengeBossFailed(idx);
	}

	public static void startFish(int id)
	{
		SdkCenter.getInstance().startFish();
	}

	public static boolean allowSkipLoading()
	{
		return SdkCenter.getInstance().allowSkipLoading();
	}

	public static void clickHeadIconButton()
	{
		SdkCenter.getInstance().clickHeadIconButton();
	}

    public static void finishFish(int id,int money)
    {
        // Both the fish id and the money amount are passed through in the same order.
        SdkCenter.getInstance().finishFish(id,money);
    }

    public static void enterLoadingScene()
    {
		SdkCenter.logDebug("enterLoadingScene");
        SdkCenter.getInstance().enterLoadingScene();
    }

    public static void enterGameScene()
    {
		SdkCenter.logDebug("enterGameScene");
        SdkCenter.getInstance().enterGameScene();
    }
	
	public static void addMoney(int money)
	{		
		SdkCenter.getInstance().addMoney(money);
	}
	public static void addFishToTank(int id)
	{
		SdkCenter.getInstance().addFishToTank(id);
	}

	//--------------------------------ads

	public static void removePageAds()
	{
		SdkCenter.logDebug("removePageAds");
		// No ad call is made: removing page ads is requested as an in-app purchase of the product
		// id "noad".
		SdkCenter.getInstance().IapBuyProduct("noad");
	}
	
	//-----------------------------ads

	public static void openDialog(final String _name)
	{
		SdkCenter.getInstance().openAdDialog(_name);
	}

	public static void openStoreLink()
	{
		SdkCenter.getInstance().openStoreLink();
	}

	public static int getNoAdState()
	{
		return 0;
	}

	public static boolean isAdsReady(final String _name)
	{
		SdkCenter.logDebug("isAdsReady:"+_name);
		// The name is only logged; readiness comes from the single rewarded-ad check, so every
		// name gets the same answer.
		return SdkCenter.getInstance().isRewardAdReady();
	}

	public static void loadAds(final String _name)
	{
		SdkCenter.logDebug("loadAds:"+_name);
		// Only the exact, case-sensitive name "Gameover" loads a full-screen ad; every other name
		// loads a video ad. A null name throws NullPointerException on this equals call.
		if (_name.equals("Gameover")){
			SdkCenter.getInstance().loadFullAd(_name);
		}
		else{
			SdkCenter.getInstance().loadVideoAd(_name);
		}
	}

	public static void loadVideoAds(final String _name)
	{
		SdkCenter.logDebug("loadVideoAds:"+_name);
		// Unlike loadAds, this never routes to the full-screen ad, whatever the name.
		SdkCenter.getInstance().loadVideoAd(_name);
	}

	public static void showVideoAds(final String _name)
	{
		SdkCenter.logDebug("showVideoAds:"+_name);
		SdkCenter.getInstance().showVideoAd(_name);
	}

	public static int trackVideoAdsState(final String _name)
	{
		// Maps rewarded-ad readiness to a code, 0 when ready and 1 when not; the name argument is
		// not read.
		return SdkCenter.getInstance().isRewardAdReady()?0:1;
	}

	public static void setBackgroundPageEnabled(boolean _enabled)
	{
		SdkCenter.logDebug("setBackgroundPageEnabled:"+_enabled);
		// The flag is handed on as SdkCenter's home-enter full-ad switch, so the two sides use
		// different names for it.
		SdkCenter.getInstance().setHomeEnterFullAdEnabled(_enabled);

	}

	public static void showPageAds(final String _name)
	{
		SdkCenter.logDebug("showPageAds:"+_name);
		SdkCenter.getInstance().showFullAd(_name);
	}

	public static void loadOrShowBanner(final String _name)
	{
		SdkCenter.logDebug("loadOrShowBanner:"+_name);
        // Only showBanner is called; any loading before showing is left to SdkCenter.
        SdkCenter.getInstance().showBanner(_name);
	}

	public static void setBannerVisible(boolean _visible)
	{
		SdkCenter.logDebug("setBannerVisible:"+_visible);
		SdkCenter.getInstance().setBannerVisible(_visible);
	}

	public static boolean isFirstOpenGame() {
		return SdkCenter.getInstance().isFirstOpenGame();
	}

	public static boolean isShowSplashAd()
    {
        return SdkCenter.getInstance().isShowSplashAd();
    }

	public static int getRateShowState()
	{
		// The rate-show state is passed back as SdkCenter's raw int, with no mapping here.
		return SdkCenter.getInstance().getRateShowState();
	}
	public static boolean isFunRateOpen()
	{
		return SdkCenter.getInstance().isFunRateOpen();
	}

	public static void setEventKeyValue(final String _key,int _num)
	{
		SdkCenter.getInstance().setEventKeyValue(_key,_num);
	}

	public static void setRateEvent(final String _key,int _num,int _id)
	{
		// Key, number and id are forwarded in this order to SdkCenter.setRateEvent.
		SdkCenter.getInstance().setRateEvent(_key,_num,_id);
	}

	public static int getTestMode()
	{
		return SdkCenter.getInstance().getTestMode();
	}
	public static boolean isShowRealMoney()
	{
		return SdkCenter.getInstance().isShowRealMoney();
	}

	public static void clickBoatItem(){
		SdkCenter.logDebug("clickBoatItem");
		SdkCenter.getInstance().clickBoatItem();
	}

	public static void tankFishRedPacketOnceFull(){
		SdkCenter.getInstance().tankFishRedPacketOnceFull();
	}

	public static void lightTankFishRedPacket(){
		SdkCenter.getInstance().lightTankFishRedPacket();
	}

	public static void clickTankFishRedPacket(){
		SdkCenter.getInstance().clickTankFishRedPacket();
	}

	public static void rewardFishInTankPacket(int adMode){
		SdkCenter.getInstance().rewardFishInTankPacket(adMode);
	}

	public static void showBossFishReward(int bossLevel){
		SdkCenter.getInstance().showBossFishReward(bossLevel);
	}

	public static void showRedFishReward(int redFishCount, int fishLevel){
		SdkCenter.logDebug("showRedFishReward:"+redFishCount+", "+fishLevel);
		// Logs both counts before forwarding, so they can be matched against what SdkCenter
		// receives.
		SdkCenter.getInstance().showRedFishReward(redFishCount, fishLevel);
	}

	public static void requestVerifyServerTime(){
		SdkCenter.getInstance().requestVerifyServerTime();
	}

	public static int getServerTime()
	{
		return SdkCenter.getInstance().getServerTime();
	}


}
