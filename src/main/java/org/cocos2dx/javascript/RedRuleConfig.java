/*
 * Builds a fixed table of 11 reward tiers, each holding factors and bounds for one money
 * threshold, and finds the tier a given amount falls in. The thresholds rise from 0 to 49, and the
 * lookup depends on that order.
 */
package org.cocos2dx.javascript;

public class RedRuleConfig {
    /**
     * Sized for exactly the 11 entries the constructor fills; adding a tier means changing both.
     */
    public RuleItem[] items = new RuleItem[11];

    public RedRuleConfig() {
        items[0] = new RuleItem(1, 0, 1, 50, 1, 0.4, 0.6, 0.3, 0.5, 5);
        items[1] = new RuleItem(2, 10, 0.8, 50, 1, 0.32, 0.48, 0.24, 0.4, 5);
        items[2] = new RuleItem(3, 17, 0.6, 50, 1, 0.24, 0.36, 0.18, 0.3, 5);
        items[3] = new RuleItem(4, 22, 0.4, 30, 0.8, 0.16, 0.24, 0.12, 0.2, 4);
        items[4] = new RuleItem(5, 27, 0.2, 20, 0.7, 0.08, 0.12, 0.06, 0.1, 4);
        items[5] = new RuleItem(6, 32, 0.1, 10, 0.5, 0.04, 0.06, 0.03, 0.05, 2);
        items[6] = new RuleItem(7, 37, 0.05, 10, 0.2, 0.02, 0.03, 0.015, 0.025, 2);
        items[7] = new RuleItem(8, 42, 0.01, 10, 0.1, 0.004, 0.006, 0.003, 0.005, 1);
        items[8] = new RuleItem(9, 45, 0.005, 10, 0.05, 0.002, 0.003, 0.002, 0.003, 1);
        items[9] = new RuleItem(10, 47, 0.001, 10, 0.02, 0.001, 0.001, 0.001, 0.001, 1);
        items[10] = new RuleItem(11, 49, 0.001, 10, 0.001, 0.001, 0.001, 0.001, 0.001, 1);
    }

    /**
     * 获取符合阶位的配置
     */
    public RuleItem getItemWithMoney(double money) {
        // Scans from the highest threshold down, so the first match is the largest threshold not
        // above money. Example: money 30 passes 49, 47, 45, 42, 37 and 32, then returns the tier
        // with threshold 27 (index 5).
        for (int i = items.length-1; i >= 0 ; i--) {
            RuleItem item = items[i];
            if (money >= item.money) {
                return item;
            }
        }
        // Reached only when money is below 0 or NaN, since the lowest threshold is 0.
        return items[items.length - 1];
    }

    /**
     * 配置规则内部类
     */
    public class RuleItem {
        /**
         * 配置-标志
         */
        public int index;
        /**
         * 配置-金额
         */
        public double money;
        /**
         * 配置-系数a
         */
        public double factorA;
        /**
         * 配置-幸运鱼最大次数
         */
        public int luckyFishMax;
        /**
         * 配置-红色鱼系数
         */
        public double redFishFactor;
        /**
         * 配置-boss鱼最小值
         */
        public double bossMin;
        /**
         * 配置-boss鱼最大值
         */
        public double bossMax;
        /**
         * 配置-鱼缸鱼最小值
         */
        public double fishTankMin;
        /**
         * 配置-鱼缸鱼最大值
         */
        public double fishTankMax;
        /**
         * 配置-鱼缸奖励最大个数
         */
        public int fishTankRewardMax;

        public RuleItem(int index, double money, double factorA, int luckyFishMax, double redFishFactor, double bossMin, double bossMax, double fishTankMin, double fishTankMax, int fishTankRewardMax) {
            this.index = index;
            this.money = money;
            this.factorA = factorA;
            this.luckyFishMax = luckyFishMax;
            this.redFishFactor =  redFishFactor;
            // The four boss and fish-tank bounds are stored 0.000001 above the given value, so
            // tier 1's bossMin of 0.4 becomes 0.400001.
            this.bossMin = bossMin + 0.000001;
            this.bossMax = bossMax + 0.000001;
            this.fishTankMin = fishTankMin + 0.000001;
            this.fishTankMax = fishTankMax + 0.000001;
            this.fishTankRewardMax = fishTankRewardMax;
        }
    }
}
