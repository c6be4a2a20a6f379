/*
 * Plain data row for one statistics event, filled and read column by column by StatsBeanDao.
 */
package com.cyvilor.cmtracklibrary;

/**
 * One statistics event, kept until it is uploaded.
 */
public class StatsBean {
    /**
     * Null until inserted, when StatsBeanDao writes the new row id here; hasKey then treats the
     * bean as stored.
     */
    private Long id;
    private String event;
    private long time;

    public StatsBean(Long id, String event, long time) {
        this.id = id;
        this.event = event;
        this.time = time;
    }

    public StatsBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEvent() {
        return this.event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
