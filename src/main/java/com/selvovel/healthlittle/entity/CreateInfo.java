/*
 * Carries the state of a prescription screen across activities as one Serializable object. Public
 * fields are read and written directly. The four mode flags are private and go through get/set
 * pairs. Every String starts as "" and every number as 0 or false, so a screen that sets only a
 * few fields still reads no nulls.
 */
package com.selvovel.healthlittle.entity;

import java.io.Serializable;

/**
 * What the prescription screens are opened for: the patient and chat it belongs to, where it came
 * from (stateSource, type, modular) and which mode the screen runs in (check, details, QR code,
 * group send), with the titles and button texts of that mode. Passed in the "createInfo" extra.
 */
public class CreateInfo implements Serializable {
    /** Prescription id. */
    public String id = "";
    /** Patient id. */
    public String lastid = "";
    /**
     * Identifiers are plain Strings, so an empty value means the field was not set.
     */
    public String unionid = "";
    public String patientId = "";
    public String patient_name = "";
    public String chat_home = "";
    public String relationid = "";
    public String orderId = "";
    public String messageId = "";
    /** Receivers of a group send, joined with ",". */
    public String appoint_id = "";
    public String select_all = "";
    public String isPrescription = "";
    public String localDraftKey = "";
    public String json = "";
    /**
     * Numeric codes default to 0; which values the screens accept is decided where they are read.
     */
    public int agency = 0;
    public int type = 0;
    public int uu = 0;
    public int modular = 0;
    public int stateSource = 0;
    public boolean inquiry_conduct = false;
    /** Whether a renewal adds to the patient's prescriptions. */
    public boolean add = false;
    public boolean freight = false;
    public boolean prescriptionWxCode = false;
    public boolean prescriptionGroup = false;
    public boolean prescriptionComplete = false;
    public boolean showHistory = false;

    /**
     * Titles and the right button start empty, while the center button label has a non-empty
     * default that a mode can overwrite.
     */
    public String activityTopTitle = "";
    public String activityTopTitleRight = "";
    public String activityBottomRightBtn = "";
    public String activityBottomCenterBtn = "处方二维码";

    /**
     * Mode flags are private, unlike the other booleans, so they can change only through their
     * setters.
     */
    private boolean canSend = false;
    private boolean prescriptionCheck = false;
    private boolean normalPrescriptionDetails = false;
    private boolean codePrescriptionDetails = false;

    /**
     * True once setCanSend(true) has been called; otherwise it stays false.
     */
    public boolean isCanSend() {
        return canSend;
    }

    public void setCanSend(boolean canSend) {
        this.canSend = canSend;
    }

    public boolean isPrescriptionCheck() {
        return prescriptionCheck;
    }

    public void setPrescriptionCheck(boolean prescriptionCheck) {
        this.prescriptionCheck = prescriptionCheck;
    }

    public boolean isNormalPrescriptionDetails() {
        return normalPrescriptionDetails;
    }

    public void setNormalPrescriptionDetails(boolean normalPrescriptionDetails) {
        this.normalPrescriptionDetails = normalPrescriptionDetails;
    }

    public boolean isCodePrescriptionDetails() {
        return codePrescriptionDetails;
    }

    public void setCodePrescriptionDetails(boolean codePrescriptionDetails) {
        this.codePrescriptionDetails = codePrescriptionDetails;
    }

    /**
     * These getters read public fields that can also be written directly; no setter exists for
     * them.
     */
    public boolean isPrescriptionWxCode() {
        return prescriptionWxCode;
    }

    public boolean isPrescriptionGroup() {
        return prescriptionGroup;
    }

    public boolean isShowHistory() {
        return showHistory;
    }

    public boolean isAdd() {
        return add;
    }

    public boolean isFreight() {
        return freight;
    }

    /**
     * Plain setters for fields that are already public, for callers that use accessor style. They
     * return nothing, so calls can't chain.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public void setChat_home(String chat_home) {
        this.chat_home = chat_home;
    }

    public void setRelationid(String relationid) {
        this.relationid = relationid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInquiry_conduct(boolean inquiry_conduct) {
        this.inquiry_conduct = inquiry_conduct;
    }

    /**
     * Stores the String as given; there is no conversion to boolean.
     */
    public void setIsPrescription(String isPrescription) {
        this.isPrescription = isPrescription;
    }
}
