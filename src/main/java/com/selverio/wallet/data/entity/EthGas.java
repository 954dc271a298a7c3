/*
 * Holds gas price figures for four speed tiers as ints, together with matching wait strings, block
 * fields, a speed string and a boxed id. Its three constructors cover only the four tier values,
 * every field, or nothing.
 */
package com.selverio.wallet.data.entity;

import java.io.Serializable;

public class EthGas implements Serializable {

    /**
     * The fixed serialVersionUID keeps earlier serialized objects readable. Changing it makes them
     * fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so it can be null. The short constructor and the empty constructor both leave
     * it null.
     */
    private Long id;

    private int fast;

    private int fastest;

    private int safeLow;

    private int average;

    /**
     * The block data is split across two types: block_time is a String, while blockNum is an int.
     */
    private String block_time;

    private int blockNum;

    private String speed;

    private String safeLowWait;

    private String avgWait;

    private String fastWait;

    private String fastestWait;


    /**
     * Sets only the four tier values. id, block_time, speed and each wait string stay null, and
     * blockNum stays 0, until they are set.
     */
    public EthGas(int fast, int fastest, int safeLow, int average) {
        this.fast = fast;
        this.fastest = fastest;
        this.safeLow = safeLow;
        this.average = average;
    }


    /**
     * Takes every field in declaration order. The tiers arrive as fast, fastest, safeLow, average,
     * which is neither rising nor falling order, so callers must follow this exact sequence.
     */
    public EthGas(Long id, int fast, int fastest, int safeLow, int average,
            String block_time, int blockNum, String speed, String safeLowWait,
            String avgWait, String fastWait, String fastestWait) {
        this.id = id;
        this.fast = fast;
        this.fastest = fastest;
        this.safeLow = safeLow;
        this.average = average;
        this.block_time = block_time;
        this.blockNum = blockNum;
        this.speed = speed;
        this.safeLowWait = safeLowWait;
        this.avgWait = avgWait;
        this.fastWait = fastWait;
        this.fastestWait = fastestWait;
    }


    public EthGas() {
    }

    public int getAverage() {
        return this.average;
    }

    public String getAvgWait() {
        return this.avgWait;
    }

    public int getBlockNum() {
        return this.blockNum;
    }

    public String getBlock_time() {
        return this.block_time;
    }

    public int getFast() {
        return this.fast;
    }

    public String getFastWait() {
        return this.fastWait;
    }

    public int getFastest() {
        return this.fastest;
    }

    public String getFastestWait() {
        return this.fastestWait;
    }

    public Long getId() {
        return this.id;
    }

    public int getSafeLow() {
        return this.safeLow;
    }

    public String getSafeLowWait() {
        return this.safeLowWait;
    }

    public String getSpeed() {
        return this.speed;
    }

    public void setAverage(int average) {
        this.average = average;
    }

    public void setAvgWait(String avgWait) {
        this.avgWait = avgWait;
    }

    public void setBlockNum(int blockNum) {
        this.blockNum = blockNum;
    }

    public void setBlock_time(String block_time) {
        this.block_time = block_time;
    }

    public void setFast(int fast) {
        this.fast = fast;
    }

    public void setFastWait(String fastWait) {
        this.fastWait = fastWait;
    }

    public void setFastest(int fastest) {
        this.fastest = fastest;
    }

    public void setFastestWait(String fastestWait) {
        this.fastestWait = fastestWait;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSafeLow(int safeLow) {
        this.safeLow = safeLow;
    }

    public void setSafeLowWait(String safeLowWait) {
        this.safeLowWait = safeLowWait;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
