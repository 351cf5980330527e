/*
 * Mutable holder of five strings named for AWS resource identifiers and user data; every field
 * starts null and each is set on its own, with no link between them.
 */
package com.renmetix.settv.dao.Category;

public class AwsData {

    private String endpointArn;
    private String topicArn;
    private String userData;

    public String getEndpointArn() {
        return endpointArn;
    }

    public String getTopicArn() {
        return topicArn;
    }

    public String getUserData() {
        return userData;
    }

    public void setEndpointArn(String endpointArn) {
        this.endpointArn = endpointArn;
    }

    public void setTopicArn(String topicArn) {
        this.topicArn = topicArn;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    /**
     * setArn writes the arn field declared just below it; where a field is declared in the class
     * does not affect its use.
     */
    public void setArn(String arn) {
        this.arn = arn;
    }

    private String arn;

    public String getArn() {
        return arn;
    }

    private String gcm;

    public void setGcm(String gcm) {
        this.gcm = gcm;
    }

}
