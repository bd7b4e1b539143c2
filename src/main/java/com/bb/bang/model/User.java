/*
 * Models a user account and profile: identity and login values (id, uid, token, impw), profile
 * text, int role, status and certification codes, social counts and relation flags, and money and
 * point balances. Most fields are private with accessors, while three public fields are read and
 * written directly. Only getters exist for token, impw, alias and friendStatus, and limit has a
 * setter but no getter.
 */
package com.bb.bang.model;

public class User extends Item {

    /**
     * Public fields with no accessors, so callers read and assign them directly; they are separate
     * from the private followState, friendStatus and followNum values, and nothing in this class
     * keeps them in step.
     */
    public boolean follow;
    public int friendNum;
    /**
     * Starts as the empty string rather than null, so it can be read or concatenated before
     * anything assigns it.
     */
    public String impw_jg = "";

    private String id;
    private String uid;
    /**
     * token and impw are read-only through this class: there are getters but no setters.
     */
    private String token;
    private String impw;
    private String name;
    private String alias;
    private String photo;
    private int gender;
    private String intro;
    private String company;
    private String industry;
    private String position;
    private int role;
    private int status;
    /**
     * Write-only through this class: setLimit exists but there is no getter.
     */
    private int limit;
    private String answer;
    /**
     * A boolean flag, unlike black, which is an int code whose values this class does not
     * interpret.
     */
    private boolean gag;
    private int black;
    private int followState;
    private int friendStatus;
    private int fansNum;
    private int followNum;
    /**
     * balance is a double and pointBalance an int, so only balance can hold a fractional amount.
     */
    private double balance;
    private int pointBalance;
    /**
     * Certification values are kept as int codes; no method here checks or interprets them.
     */
    private int addrCert;
    private int posCert;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public String getImpw() {
        return impw;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isGag() {
        return gag;
    }

    public void setGag(boolean gag) {
        this.gag = gag;
    }

    public int getBlack() {
        return black;
    }

    public void setBlack(int black) {
        this.black = black;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getPointBalance() {
        return pointBalance;
    }

    public void setPointBalance(int pointBalance) {
        this.pointBalance = pointBalance;
    }

    public int getAddrCert() {
        return addrCert;
    }

    public void setAddrCert(int addrCert) {
        this.addrCert = addrCert;
    }

    public int getPosCert() {
        return posCert;
    }

    public void setPosCert(int posCert) {
        this.posCert = posCert;
    }
}
