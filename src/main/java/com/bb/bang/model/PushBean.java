/*
 * Holds push counters and text. sum is set on its own and never computed from system and person:
 * with system 2 and person 3, it stays whatever was assigned, not 5, until its setter is called.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class PushBean implements Serializable{

    private String content; // 消息内容
    private int system;  // 系统消息
    private int person; // 个人消息
    private int sum; // 总消息
    private String systemContent;   // 系统消息内容

    public int getPerson() {
        return person;
    }

    public void setPerson(int person) {
        this.person = person;
    }

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSystemContent() {
        return systemContent;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }

    @Override
    public String toString() {
        // systemContent is printed without the quotes given to content.
        return "PushBean{" + "content='" + content + '\'' + ", system=" + system + ", person=" + person + ", sum=" + sum + ", systemContent=" + systemContent + '}';
    }
}
