/*
 * Bundles one service's type, related person id, name and end time as strings. The constructor
 * sets all four at once, and getters and setters read or replace them. Does not extend BaseEntity.
 */
package com.selvovel.healthlittle.entity;

/**
 * @Description 服务信息的实体类
 */
public class ServiceEntity {
    public String counsel;//服务类型 咨询、随访以及qita
    public String relation_id;  //关联就诊人id
    public String name;    //就诊人姓名
    public String end_time;  //截止时间

    /**
     * The parameters are camelCase but the fields use underscores, so relation_id and end_time are
     * assigned without this.
     */
    public ServiceEntity(String counsel, String relationId, String name, String endTime) {
        this.counsel = counsel;
        relation_id = relationId;
        this.name = name;
        end_time = endTime;
    }

    public String getCounsel() {
        return counsel;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getName() {
        return name;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public void setCounsel(String counsel) {
        this.counsel = counsel;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }
}
