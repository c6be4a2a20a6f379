/*
 * Plain data row for one message, filled and read column by column by MessageFlowBeanDao.
 */
package com.cyvilor.cmtracklibrary;

/**
 * One message sent or received (添加一条收发数据), kept until it is uploaded.
 */
public class MessageFlowBean {
    /**
     * Null until inserted, after which the DAO writes the new row id here; hasKey checks it, so a
     * bean with an id is treated as stored.
     */
    private Long id;
    private String content;
    private long time;

    public MessageFlowBean(Long id, String content, long time) {
        this.id = id;
        this.content = content;
        this.time = time;
    }

    public MessageFlowBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
