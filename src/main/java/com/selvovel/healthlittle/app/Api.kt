/*
 * Collects the request addresses the app sends its calls to, as String properties on the companion
 * object of an otherwise empty interface, so Kotlin callers read them as Api.NAME and never need
 * an instance. Most entries join Constants.BASEURL_TEST with a relative path under user/doctor/,
 * order/doctor/, goods/doctor/ or im/. A smaller set joins Constants.DEMOS_BASEURL or
 * Constants.DEMOS_BASEURLS with a suffix that names its own host and path. Each value is computed
 * once, top to bottom, when the companion is first read, so it keeps whatever the base constants
 * held at that moment. Two entries stop at an open parameter for the caller to fill, and the last
 * five entries reuse earlier ones under second names.
 */
package com.selvovel.healthlittle.app

/**
 * @Description: 接口
 */
interface Api {

    companion object {

        /**
         * Paths are appended with a bare + and none of them begins with a slash, so the separator
         * must come from the end of BASEURL_TEST. A base ending in "/" plus "user/doctor/getCode"
         * yields ".../user/doctor/getCode", while a base without it would run its last segment
         * straight into "user".
         */
        val SMS_SEND_CODE = Constants.BASEURL_TEST + "user/doctor/getCode"
        val SMS_LOGIN = Constants.BASEURL_TEST + "user/doctor/AppRegisterOne"
        val WX_LOGIN = Constants.BASEURL_TEST + "user/doctor/GetOpendidOne"
        val BIND_WX = Constants.BASEURL_TEST + "user/doctor/WechatOpenid"
        val BIND_TEL = Constants.BASEURL_TEST + "user/doctor/BindPhone"
        /**
         * The property name and the path do not line up here: REPACE_TEL points at Unbundling, and
         * ReplacePhone on the next line belongs to CHANGE_TEL, so choose an entry by its path, not
         * its name.
         */
        val REPACE_TEL = Constants.BASEURL_TEST + "user/doctor/Unbundling"
        val CHANGE_TEL = Constants.BASEURL_TEST + "user/doctor/ReplacePhone"
        val CHECK_UPDTE = Constants.BASEURL_TEST + "user/doctor/CheckUpdateNew"
        val CHECK_addAndroidVersion = Constants.BASEURL_TEST + "user/doctor/addAndroidVersion"




        /**
         * This is the first entry under goods/doctor/. The user/, order/ and goods/ prefixes are
         * interleaved throughout the list, so an entry's position or property name does not tell
         * which prefix it uses.
         */
        val HOME_INDEX = Constants.BASEURL_TEST + "goods/doctor/userInfoIndex"
        val CHECK_shitMessage = Constants.BASEURL_TEST + "user/doctor/shitMessage"

        val SERVICE_RETURN_VISIT = Constants.BASEURL_TEST + "user/doctor/returnVisit"
        val SERVICE_followVisit = Constants.BASEURL_TEST + "user/doctor/followVisit"
        val SERVICE_freeMessage = Constants.BASEURL_TEST + "user/doctor/setFreeMessage"
        val SERVICE_HEART_CHECK = Constants.BASEURL_TEST + "user/doctor/heartCheck"
        val SERVICE_PRIVATE_INQUIRY = Constants.BASEURL_TEST + "user/doctor/privateInquiry"

        val CHAT_MODEL = Constants.BASEURL_TEST + "user/doctor/sendModel"

        val APP_PERSONAL_INFO = Constants.BASEURL_TEST + "user/doctor/personalInfo"
        val BRACH_APPLIST = Constants.BASEURL_TEST + "order/doctor/latest"
        val APP_APTITUDE = Constants.BASEURL_TEST + "user/doctor/IsAptitude"
        val APP_DOCTOR_REN = Constants.BASEURL_TEST + "user/doctor/inquiryDoctor"
        val APP_DOCTOR_AUHEN = Constants.BASEURL_TEST + "user/doctor/Authentication"

        /**
         * Four list paths sit close together: measureList here, measureListIm next,
         * testMeasureList under APP_MEASURE_LIST, and getMeasureList further down.
         * APP_MEASURE_LIST does not point at measureList, so check the path before swapping one
         * entry for another.
         */
        val APP_MEASURE = Constants.BASEURL_TEST + "order/doctor/measureList"
        val measureListIm = Constants.BASEURL_TEST + "order/doctor/measureListIm"
        val APP_MEASURE_LIST = Constants.BASEURL_TEST + "order/doctor/testMeasureList"
        val APP_MEASURE_GAUGE_LIST = Constants.BASEURL_TEST + "order/doctor/gaugeList"
        val MY_OUT = Constants.BASEURL_TEST + "order/doctor/apply"
        val BRACH_CHECKAPTITUDE = Constants.BASEURL_TEST + "order/doctor/check"
        val BRACH_MSG = Constants.BASEURL_TEST + "order/doctor/method"
        val BRACH_CHAGE = Constants.BASEURL_TEST + "order/doctor/submit"
        val MY_AppWith_info = Constants.BASEURL_TEST + "order/doctor/info"
        val WX_CHAGE_CODE = Constants.BASEURL_TEST + "order/doctor/replace"
        val BRACH_CODE = Constants.BASEURL_TEST + "order/doctor/verifyCode"
        val SUBMIT_BANK = Constants.BASEURL_TEST + "order/doctor/modifyBank"
        val APP_GAUGE_PRICE = Constants.BASEURL_TEST + "order/doctor/modifyPrice"
        val APP_GAUGE_QRCODE = Constants.BASEURL_TEST + "order/doctor/qrcode"
        val APP_GAUGE_SUB = Constants.BASEURL_TEST + "order/doctor/subJudge"


        val SEND_IM_PRODUCTLIST = Constants.BASEURL_TEST + "goods/doctor/productList"

        val APP_TA_DEL_VIP = Constants.BASEURL_TEST + "user/doctor/delVip"

        val CHAT_SEEUNDERWAY = Constants.BASEURL_TEST + "order/doctor/orderDetailRevision"
        val CHAT_JUDAE = Constants.BASEURL_TEST + "order/doctor/invalidPrescription"
        val CHAT_cancelOrder = Constants.BASEURL_TEST + "order/doctor/cancelOrder"
        val CHAT_SEEREPORT = Constants.BASEURL_TEST + "user/doctor/inquirySend"
        val sendImReport = Constants.BASEURL_TEST + "user/doctor/sendImReport"

        val APP_BUS_DETAIL = Constants.BASEURL_TEST + "user/doctor/businessDetail"
        /**
         * This ends in the same apply segment as MY_OUT, but under user/doctor/ rather than
         * order/doctor/, so the two reach different addresses.
         */
        val APP_BUS_APPLY = Constants.BASEURL_TEST + "user/doctor/apply"

        val APP_T_MEASURE = Constants.BASEURL_TEST + "order/doctor/tMeasure"

        /**
         * The property is getInfo while the path segment is Getinfo with a capital G; path text is
         * kept exactly as written, and it is distinct from order/doctor/info under
         * MY_AppWith_info.
         */
        val getInfo = Constants.BASEURL_TEST + "user/doctor/Getinfo"

        val stinfo = Constants.BASEURL_TEST + "order/doctor/stinfo"

        val getMeasureList = Constants.BASEURL_TEST + "order/doctor/getMeasureList"

        val APP_DOCTOR_CARD = Constants.BASEURL_TEST + "user/doctor/doctorCard"
        val APP_DOCTOR_PATIEN = Constants.BASEURL_TEST + "user/doctor/patientInvitation"
        val APP_DOCTOR_SMS = Constants.BASEURL_TEST + "user/doctor/patientSms"
        val APP_blackList = Constants.BASEURL_TEST + "user/doctor/blackList"
        val APP_blackSave = Constants.BASEURL_TEST + "user/doctor/blackSave"
        val APP_caseList = Constants.BASEURL_TEST + "user/doctor/caseList"
        /**
         * This shares the isBing stem with REPORT_DEL further down (isBingDel), although the two
         * property names have nothing in common, so only a search by path finds both.
         */
        val APP_SERVICE_RPORT = Constants.BASEURL_TEST + "order/doctor/isBingRenNew"
        val APP_SERVICE_T_DETAIL = Constants.BASEURL_TEST + "order/doctor/testMeasureDetail"
        val APP_REPORT_EDIT = Constants.BASEURL_TEST + "order/doctor/physicalEdit"
        val APP_GAUGEUP = Constants.BASEURL_TEST + "order/doctor/gaugeUp"
        val APP_GAUGE_DEL = Constants.BASEURL_TEST + "order/doctor/gaugeDel"
        val APP_DOCTOR_PRESCRIPTION = Constants.BASEURL_TEST + "order/doctor/prescription"
        /**
         * detailQrcodeQR here and quickQrcodeQR two lines down differ from detailQrcode and
         * quickQrcode, used by the SEND_CODE_PRODUCTPRESCRIBE entries, only by the trailing QR.
         * Each of the four is a separate address.
         */
        val detailQrcodeQR = Constants.BASEURL_TEST + "user/doctor/detailQrcodeQR"
        val modifyStatus = Constants.BASEURL_TEST + "user/doctor/modifyStatus"
        val APP_QUICK_QRCODE = Constants.BASEURL_TEST + "user/doctor/quickQrcodeQR"
        val APP_OPENDRUG = Constants.BASEURL_TEST + "user/doctor/openDrugRecord"
        val APP_MY_DRUGS = Constants.BASEURL_TEST + "goods/doctor/myDrugs"
        val APP_DEL_OFTENS = Constants.BASEURL_TEST + "goods/doctor/delOftens"
        val APP_ADD_OFTENS = Constants.BASEURL_TEST + "goods/doctor/addOftens"
        val APP_NEW_USAGE = Constants.BASEURL_TEST + "user/doctor/newUsage"
        val prescriptionDetails = Constants.BASEURL_TEST + "order/doctor/prescriptionDetails"

        val getDrugServiceMoney = Constants.BASEURL_TEST + "order/doctor/getDrugServiceMoney"

        val CHAT_PRIVATECALLS = Constants.BASEURL_TEST + "user/doctor/bind"

        val SEND_IM_DAGE = Constants.BASEURL_TEST + "user/doctor/sendMeasureTo"

        val SERVICE_UNLOGIN = Constants.BASEURL_TEST + "user/doctor/editUser"
        val PUSH_SET = Constants.BASEURL_TEST + "user/doctor/getSetList"
        val PUSH_ISOPEN = Constants.BASEURL_TEST + "user/doctor/updateSet"


        /**
         * prescriptionDetail here and prescriptionDetails under the earlier prescriptionDetails
         * entry differ by one trailing letter and are two separate paths, both under
         * order/doctor/.
         */
        val prescriptionDetailInfo = Constants.BASEURL_TEST + "order/doctor/prescriptionDetail"
        val DRUG_CHECK_ORDER_ORDER = Constants.BASEURL_TEST + "order/doctor/prescriptionCheck"
        val DRUG_CHECK_ORDER_REFUSE = Constants.BASEURL_TEST + "order/doctor/prescriptionRefuse"
        val DRUG_CHECK_ORDER_PASS = Constants.BASEURL_TEST + "order/doctor/prescriptionPass"
        val DRUG_HIDE_DATA = Constants.BASEURL_TEST + "user/doctor/hideData"

        val banner = Constants.BASEURL_TEST + "user/doctor/banner"

        /**
         * This is the only entry with a declared type; the others are inferred as String from the
         * concatenation, so the type is the same either way. The suffix starts with a hyphen and
         * carries its own host and path, so DEMOS_BASEURL is joined onto the front of a host name
         * rather than onto a path, as BASEURL_TEST is.
         */
        val APP_DOCTOR_PHOTO: String = Constants.DEMOS_BASEURL + "-tencentcos.medsvc.example/api/Upload/tencent_upload"


        /**
         * The live-broadcast entries from here share one host suffix, but their paths start either
         * with index.php/ or with research/ (the CENTER_ entries and collectionrepoperation), so
         * the host alone does not fix the path layout.
         */
        val MY_LIVE_REPOT = Constants.DEMOS_BASEURL + "-livebroadcast.medsvc.example/index.php/livebroadcast/Appointment/reportBroadcast"
        val HOME_ACTION_DATA_URL = Constants.DEMOS_BASEURL + "-reward.medsvc.example/xd_active_api/rewardActive/list"
        val HOME_DRAW_DATA_URL = Constants.DEMOS_BASEURL + "-reward.medsvc.example/xd_active_api/rewardActive/draw"
        /**
         * This ends in an open id= parameter, so the caller appends the value, and nothing here
         * escapes it. Appending 42 gives ...#/pages/index/index?id=42. Because the parameter
         * follows the #, it sits in the URL fragment, which is not sent in the HTTP request, so
         * the value is left for the loaded page itself to read.
         */
        val SEND_CODE_HEALTH_INFO = Constants.DEMOS_BASEURL + "-app-page.medsvc.example/#/pages/index/index?id="
        /**
         * This has the same open-parameter shape as the line above, with the value after the # as
         * well, but here the caller appends an order_num value.
         */
        val DRUG_PRESCRIPTION_H5 = Constants.DEMOS_BASEURL + "-app-page.medsvc.example/#/pages/prescription/proverb?order_num="
        val WX_LIVE_LIST = Constants.DEMOS_BASEURL + "-livebroadcast.medsvc.example/index.php/livebroadcast/Broadcast/kyBroadcastList"
        val MY_LIVE_LIST = Constants.DEMOS_BASEURL + "-livebroadcast.medsvc.example/index.php/livebroadcast/Broadcast/BroadcastList"
        val MY_LIVE_SET = Constants.DEMOS_BASEURL + "-livebroadcast.medsvc.example/index.php/livebroadcast/Appointment/setsubmit"

        val CENTER_CLASS = Constants.DEMOS_BASEURL + "-livebroadcast.medsvc.example/research/Videoarticle/getclass"
        val CENTER_TEXT = Constants.DEMOS_BASEURL + "-livebroadcast.medsvc.example/research/videoarticle/reslist"
        val CENTER_COLLECT = Constants.DEMOS_BASEURL + "-livebroadcast.medsvc.example/research/behavior/collectionreplist"
        val collectionrepoperation = Constants.DEMOS_BASEURL + "-livebroadcast.medsvc.example/research/behavior/collectionrepoperation"

        val SEND_BANNER_PRODUCTLIST = Constants.BASEURL_TEST + "user/doctor/getGoods"

        val SEND_Home_PRODUCTPRESCRIBE = Constants.BASEURL_TEST + "user/doctor/recommendedRecords"
        val SEND_IM_PRODUCTPRESCRIBE = Constants.BASEURL_TEST + "user/doctor/doctorsPrescription"
        val SEND_CODE_PRODUCTPRESCRIBE_CAENL = Constants.BASEURL_TEST + "user/doctor/statusQrcode"
        val SEND_CODE_PRDUCE_INFO = Constants.BASEURL_TEST + "user/doctor/openDrugDetails"
        val SEND_CODE_PRODUCTPRESCRIBE_DETAIL = Constants.BASEURL_TEST + "user/doctor/detailQrcode"
        val SEND_CODE_PRODUCTPRESCRIBE = Constants.BASEURL_TEST + "user/doctor/quickQrcode"

        val SERVICE_IMAGE_TEXT_ROLE = Constants.BASEURL_TEST + "user/doctor/photoConsult"
        val SERVICE_IMAGE_ROLE1 = Constants.BASEURL_TEST + "user/doctor/heartCheckConsultant"
        val SERVICE_IMAGE_ROLE2 = Constants.BASEURL_TEST + "user/doctor/psychologicalConsulting"
        val SERVICE_getFreeMessage = Constants.BASEURL_TEST + "user/doctor/getFreeMessage"
        val SERVICE_DATA_SET = Constants.BASEURL_TEST + "order/doctor/doctorService"

        val SERVICE_IMAGE_TEXT = Constants.BASEURL_TEST + "user/doctor/photoArticle"
        val SERVICE_TEL = Constants.BASEURL_TEST + "user/doctor/phoneInquiry"
        val SERVICE_VIDEO = Constants.BASEURL_TEST + "user/doctor/videoInquiry"
        val SERVICE_YY = Constants.BASEURL_TEST + "user/doctor/psychologicalInquiry"
        val SERVICE_URGENCY = Constants.BASEURL_TEST + "user/doctor/urgencyInquiry"

        val SERVICE_GET_ITEM = Constants.BASEURL_TEST + "order/doctor/revisionRecord"
        val SERVICE_NEW_DETAILS = Constants.BASEURL_TEST + "order/doctor/revisionDetail"
        val SERVICE_REPLAY_TEL = Constants.BASEURL_TEST + "order/doctor/recordPlayback"
        val SERVICE_REPLAY_VIDEO = Constants.BASEURL_TEST + "order/doctor/videoPlayback"


        /**
         * This chat group mixes prefixes: the list, end-inquiry and doctor-visit calls go under
         * order/doctor/, while callPatient goes under user/doctor/.
         */
        val CHAT_SERVICE_LIST = Constants.BASEURL_TEST + "order/doctor/acceptsList"
        val CHAT_SERVICE_ITEM_END = Constants.BASEURL_TEST + "order/doctor/appEndInquiry"
        val CHAT_SERVICE_CALLPATIENT = Constants.BASEURL_TEST + "user/doctor/callPatient"
        val CHAT_DOCTORVISIT = Constants.BASEURL_TEST + "order/doctor/revisionDoctorVisit"

        val CHAT_DOCTOR_DECIDE = Constants.BASEURL_TEST + "user/doctor/serviceDecide"
        val CHAT_DOCTOR_REGULATE = Constants.BASEURL_TEST + "user/doctor/doctorRegulate"


        val CHAT_DOCTOR_VIDEO = Constants.BASEURL_TEST + "user/doctor/videoHomeDoctor"
        val CHAT_DOCTOR_TIME = Constants.BASEURL_TEST + "user/doctor/imVideoTime"
        val doctorsPrescribe = Constants.BASEURL_TEST + "order/doctor/doctorsPrescribe"

        val SERVICE_DOCTOR_sendGroupMessage = Constants.BASEURL_TEST + "user/doctor/sendGroupMessage"
        val SERVICE_DOCTOR_getHistoryRecord = Constants.BASEURL_TEST + "user/doctor/getHistoryRecord"
        /**
         * This is one of the paths under im/ that skip the doctor/ segment, like
         * im/doctorHandleRead and im/recordAppList further down. Only msgRecall, doctorRoomList
         * and deleteMsg use im/doctor/.
         */
        val SERVICE_DOCTOR_VIDE_MIX = Constants.BASEURL_TEST + "im/sanfang/imVideoMix"
        /**
         * These two use DEMOS_BASEURLS, a different constant from the DEMOS_BASEURL behind
         * HOME_ACTION_DATA_URL and HOME_DRAW_DATA_URL, even though the host suffix after it is the
         * same. Changing DEMOS_BASEURL alone therefore does not move them.
         */
        val SEND_CODE_RED_PACK = Constants.DEMOS_BASEURLS + "-reward.medsvc.example/xd_active_api/rewardActive/redPacketUnclaimed"
        val SEND_CODE_RED_DRAW = Constants.DEMOS_BASEURLS + "-reward.medsvc.example/xd_active_api/rewardActive/redPacketDraw"

        val SERVICE_LIST = Constants.BASEURL_TEST + "user/doctor/appServiceList"
        val SERVICE_TIM_ASK = Constants.BASEURL_TEST + "order/doctor/presentFreeAsk"
        val SERVICE_TIM_ASKNUM = Constants.BASEURL_TEST + "order/doctor/patientAskNum"

        val REPORT_DEL = Constants.BASEURL_TEST + "order/doctor/isBingDel"

        //检验
        val APP_PROVINCES = Constants.BASEURL_TEST + "order/doctor/provinces"
        /**
         * APP_SEND, APP_WIITH_UP and APP_VERE sit under user/doctor/, while APP_PROVINCES just
         * above uses order/doctor/.
         */
        val APP_SEND = Constants.BASEURL_TEST + "user/doctor/send"
        val APP_WIITH_UP = Constants.BASEURL_TEST + "user/doctor/upload"
        val APP_VERE = Constants.BASEURL_TEST + "user/doctor/verify"

        //远程会诊
        val APP_REMOTE_VALUE = Constants.BASEURL_TEST + "user/doctor/setingValue"
        val APP_REMOTE_LIST = Constants.BASEURL_TEST + "user/doctor/consultationRoomList"
        val APP_subConsultationRoom = Constants.BASEURL_TEST + "user/doctor/subConsultationRoom"
        val APP_subConsultationVerify = Constants.BASEURL_TEST + "user/doctor/subConsultationVerify"
        val APP_consultationRoomDel = Constants.BASEURL_TEST + "user/doctor/consultationRoomDel"
        /**
         * callPatientRoom and videoPatientRoom are separate paths from the callPatient used by
         * CHAT_SERVICE_CALLPATIENT.
         */
        val APP_callPatientRoom = Constants.BASEURL_TEST + "user/doctor/callPatientRoom"
        val APP_videoPatientRoom = Constants.BASEURL_TEST + "user/doctor/videoPatientRoom"
        val APP_crdVideoEvent = Constants.BASEURL_TEST + "user/doctor/crdVideoEvent"

        //个人税码
        val APP_taxList = Constants.BASEURL_TEST + "user/doctor/taxList"
        val APP_taxImg = Constants.BASEURL_TEST + "user/doctor/taxImg"
        val APP_taxDel = Constants.BASEURL_TEST + "user/doctor/taxDel"
        val APP_delDrugRecord = Constants.BASEURL_TEST + "user/doctor/delDrugRecord"


        val APP_phraseList = Constants.BASEURL_TEST + "user/doctor/phraseList"
        val APP_addPhrase = Constants.BASEURL_TEST + "user/doctor/addPhrase"
        val APP_delPhrase = Constants.BASEURL_TEST + "user/doctor/delPhrase"
        val APP_editPhrase = Constants.BASEURL_TEST + "user/doctor/editPhrase"
        val APP_stickPhrase = Constants.BASEURL_TEST + "user/doctor/stickPhrase"

        val APP_addDevice = Constants.BASEURL_TEST + "user/doctor/addDevice"

        val APP_msgRecall = Constants.BASEURL_TEST + "im/doctor/msgRecall"


        val APP_Ispopups = Constants.BASEURL_TEST + "user/doctor/Ispopups"
        val middPython = Constants.BASEURL_TEST + "user/doctor/middPython"

        val verifySecond = Constants.BASEURL_TEST + "user/doctor/verifySecond"

        val aptitudeApplets = Constants.BASEURL_TEST + "user/doctor/aptitudeApplets"

        val imPhotoList = Constants.BASEURL_TEST + "user/doctor/imPhotoList"


        val mrDetail = Constants.BASEURL_TEST + "user/doctor/mrDetail"
        val mrAdd = Constants.BASEURL_TEST + "user/doctor/mrAdd"

        val diseaseListTwo = Constants.BASEURL_TEST + "order/doctor/diseaseListTwo"
        val drugClass = Constants.BASEURL_TEST + "goods/doctor/drugClass"
        val drugsList = Constants.BASEURL_TEST + "goods/doctor/drugsList"

        val whetherShow = Constants.BASEURL_TEST + "user/doctor/whetherShow"
        val acceptChallenge = Constants.BASEURL_TEST + "user/doctor/acceptChallenge"


        val CHAT_SERVICE = Constants.BASEURL_TEST + "user/doctor/chatHome"

        val openCureOrderDesc = Constants.BASEURL_TEST + "order/doctor/openCureOrderDesc"
        val sendCureOrder = Constants.BASEURL_TEST + "order/doctor/sendCureOrder"
        val abolishCureOrder = Constants.BASEURL_TEST + "order/doctor/abolishCureOrder"


        //排班处理
        val coScheduleList = Constants.BASEURL_TEST + "order/doctor/coScheduleList"
        /**
         * The scheduling paths all live under order/doctor/ and contain coSchedule or CoSchedule,
         * except coServiceList here.
         */
        val coServiceList = Constants.BASEURL_TEST + "order/doctor/coServiceList"
        val createCoSchedule = Constants.BASEURL_TEST + "order/doctor/createCoSchedule"
        val coScheduleInfo = Constants.BASEURL_TEST + "order/doctor/coScheduleInfo"
        val updateCoSchedule = Constants.BASEURL_TEST + "order/doctor/updateCoSchedule"
        val coScheduleCancel = Constants.BASEURL_TEST + "order/doctor/coScheduleCancel"

        /**
         * coScheduleOverAbolish and coScheduleOverAbolishCheck differ only by the Check suffix,
         * and coScheduleOver and coScheduleCheckOver differ by where Check stands. Each of the
         * four is its own path.
         */
        val coScheduleOverAbolish = Constants.BASEURL_TEST + "order/doctor/coScheduleOverAbolish"
        val coScheduleCheckOver = Constants.BASEURL_TEST + "order/doctor/coScheduleCheckOver"

        val coScheduleOver = Constants.BASEURL_TEST + "order/doctor/coScheduleOver"
        val coScheduleOverAbolishCheck = Constants.BASEURL_TEST + "order/doctor/coScheduleOverAbolishCheck"


        val clickLog = Constants.BASEURL_TEST + "user/doctor/clickLog"
        val clickRecord = Constants.BASEURL_TEST + "user/doctor/clickRecord"

        val isShowButton = Constants.BASEURL_TEST + "goods/doctor/isShowButton"
        val getFreight = Constants.BASEURL_TEST + "user/doctor/getFreight"

        val verifyCard = Constants.BASEURL_TEST + "user/doctor/verifyCard"

        /**
         * The property name leaves off the Two that ends the path pushDrugListTwo.
         */
        val pushDrugList = Constants.BASEURL_TEST + "goods/doctor/pushDrugListTwo"

        val cancelRemind = Constants.BASEURL_TEST + "user/doctor/cancelRemind"

        val checkDrug = Constants.BASEURL_TEST + "goods/doctor/checkDrug"

        val consultingRoomInfo = Constants.BASEURL_TEST + "user/doctor/consultingRoomInfo"

        val serviceClass = Constants.BASEURL_TEST + "user/doctor/serviceClass"
        val serviceOrder = Constants.BASEURL_TEST + "user/doctor/serviceOrder"

        val doctorHandleRead = Constants.BASEURL_TEST + "im/doctorHandleRead"

        val treatDealOrder = Constants.BASEURL_TEST + "user/doctor/treatDealOrder"


        val quickList = Constants.BASEURL_TEST + "order/doctor/quickList"
        val quickDetail = Constants.BASEURL_TEST + "order/doctor/quickDetail"

        val recommendType = Constants.BASEURL_TEST + "goods/doctor/recommendType"

        val settleClass = Constants.BASEURL_TEST + "order/doctor/settleClass"
        val settleList = Constants.BASEURL_TEST + "order/doctor/settleList"

        val serviceMemos = Constants.BASEURL_TEST + "order/doctor/serviceMemos"

        val serviceRefund = Constants.BASEURL_TEST + "order/doctor/serviceRefund"
        val serviceIsRefund = Constants.BASEURL_TEST + "order/doctor/serviceIsRefund"


        val doctorRoomList = Constants.BASEURL_TEST + "im/doctor/doctorRoomList"

        val remind = Constants.BASEURL_TEST + "user/doctor/remind"
        val scanPatientInfo = Constants.BASEURL_TEST + "user/doctor/scanPatientInfo"


        val profitRecordNew = Constants.BASEURL_TEST + "user/doctor/profitRecordNew"

        /**
         * The property is spelled geData while the path segment is getData, so code looking it up
         * by property must use geData.
         */
        val geData = Constants.BASEURL_TEST + "user/doctor/getData"

        val recordAppList = Constants.BASEURL_TEST + "im/recordAppList"

        val appCodeServiceList = Constants.BASEURL_TEST + "user/doctor/appCodeServiceList"

        val appCodeServiceDetail = Constants.BASEURL_TEST + "user/doctor/appCodeServiceDetail"

        val setMessageType = Constants.BASEURL_TEST + "user/doctor/setMessageType"

        val appCodeServiceCreate = Constants.BASEURL_TEST + "user/doctor/appCodeServiceCreate"

        val getServiceQrcodeRecord = Constants.BASEURL_TEST + "user/doctor/getServiceQrcodeRecord"

        val cancelServiceQrcode = Constants.BASEURL_TEST + "user/doctor/cancelServiceQrcode"

        val appImCodeServiceList = Constants.BASEURL_TEST + "user/doctor/appImCodeServiceList"

        val doctorsSendService = Constants.BASEURL_TEST + "user/doctor/doctorsSendService"

        val scanReward = Constants.BASEURL_TEST + "user/doctor/scanReward"


        val secondReward = Constants.BASEURL_TEST + "user/doctor/secondReward"

        //直播课获取banner
        val getZoneBanner=Constants.DEMOS_BASEURL + "-livebroadcast.medsvc.example/index.php/livebroadcast/Zone/getZoneBanner"


        //患者管理

        val userManageTabData = Constants.BASEURL_TEST + "user/doctor/userManageTabData"


        val newPatientData = Constants.BASEURL_TEST + "user/doctor/newPatientData"

        val prescriptionData = Constants.BASEURL_TEST + "user/doctor/prescriptionData"

        val patientPreList = Constants.BASEURL_TEST + "user/doctor/patientPreList"

        val prescriptionList = Constants.BASEURL_TEST + "user/doctor/prescriptionList"

        val getRemindText = Constants.BASEURL_TEST + "user/doctor/getRemindText"

        val sendRemindSms = Constants.BASEURL_TEST + "user/doctor/sendRemindSms"

        val moveTag = Constants.BASEURL_TEST + "user/doctor/moveTag"
        val patientDetail = Constants.BASEURL_TEST + "user/doctor/patientDetail"
        val getTestList = Constants.BASEURL_TEST + "user/doctor/getTestList"

        val patientPrescriptionData = Constants.BASEURL_TEST + "user/doctor/patientPrescriptionData"

        val patientInquiryData = Constants.BASEURL_TEST + "user/doctor/patientInquiryData"


        /**
         * The property name and the path differ: getMedicalList points at getDoctorMedicalList.
         */
        val getMedicalList = Constants.BASEURL_TEST + "user/doctor/getDoctorMedicalList"

        val modifyDoctorMedical = Constants.BASEURL_TEST + "user/doctor/modifyDoctorMedical"

        val addMedicalImg = Constants.BASEURL_TEST + "user/doctor/addMedicalImg"

        val delMedicalImg = Constants.BASEURL_TEST + "user/doctor/delMedicalImg"

        val modifyMedicalAdvice = Constants.BASEURL_TEST + "user/doctor/modifyMedicalAdvice"

        val modifyMedicalMemo = Constants.BASEURL_TEST + "user/doctor/modifyMedicalMemo"


        val groupCount = Constants.BASEURL_TEST + "user/doctor/groupCount"

        val groupPatientList = Constants.BASEURL_TEST + "user/doctor/groupPatientList"
        val groupMove = Constants.BASEURL_TEST + "user/doctor/groupMove"

        val groupDel = Constants.BASEURL_TEST + "user/doctor/groupDel"
        val groupModify = Constants.BASEURL_TEST + "user/doctor/groupModify"

        val groupPatientAdd = Constants.BASEURL_TEST + "user/doctor/groupPatientAdd"

        val APP_PATIENT_DEL = Constants.BASEURL_TEST + "user/doctor/patientDel"

        val shunInquiry = Constants.BASEURL_TEST + "user/doctor/shunInquiry"
        val setShunInquiry = Constants.BASEURL_TEST + "user/doctor/setShunInquiry"


        //协作
        val getInformationList = Constants.BASEURL_TEST + "user/doctor/getInformationList"

        val grantList = Constants.BASEURL_TEST + "order/doctor/grantList"

        val grantCoupon = Constants.BASEURL_TEST + "order/doctor/grantCoupon"


        //历次诊断
        val hisDiagnosis = Constants.BASEURL_TEST + "order/doctor/hisDiagnosis"

        //量表下载量
        val getScaleNum = Constants.BASEURL_TEST + "user/doctor/getScaleNum"


        val statisticRecord = Constants.BASEURL_TEST + "user/doctor/statisticRecord"
        val getDoctorSetData = Constants.BASEURL_TEST + "user/doctor/getDoctorSetData"

//媒体统计
        val getMediaInfo = Constants.BASEURL_TEST + "user/doctor/getMediaInfo"

        val followUp = Constants.BASEURL_TEST + "order/doctor/followUp"

        val deleteMsg = Constants.BASEURL_TEST + "im/doctor/deleteMsg"

        val accept = Constants.BASEURL_TEST + "order/doctor/accept"

        /**
         * This uses DEMOS_BASEURL and the same live-broadcast host suffix as WX_LIVE_LIST and
         * MY_LIVE_LIST, although it is listed among BASEURL_TEST entries.
         */
        val academicList = Constants.DEMOS_BASEURL + "-livebroadcast.medsvc.example/index.php/livebroadcast/Broadcast/academicList"


        //视频和图文的列表
        val videoList = Constants.BASEURL_TEST + "user/doctor/videoList"

        //停药窗口期
        val medicalDiseaseLimit = Constants.BASEURL_TEST + "order/doctor/medicalDiseaseLimit"

        //患者备注(病历)列表、删除、新增
        val APP_GET_CASE = Constants.BASEURL_TEST + "user/doctor/getCase"
        val APP_DEL_CASE = Constants.BASEURL_TEST + "user/doctor/delCase"
        /**
         * This is listed with the case entries but carries a CHAT_ name, and its path inquiryCase
         * is separate from getCase and delCase.
         */
        val CHAT_INQUIRY_CASE = Constants.BASEURL_TEST + "user/doctor/inquiryCase"

        //最近一次提现结果
        val App_getAppLastResult = Constants.BASEURL_TEST + "order/doctor/getAppLastResult"

        /**
         * Names some screens read for the entries above (getZoneBanner, banner, ...).
         */
        @get:JvmName("getGetZoneBannerAlias")
        val GetZoneBanner = getZoneBanner
        /**
         * Each alias takes the same String as an entry declared above. The companion initializes
         * top to bottom, so keep each alias below the entry it copies. GetZoneBanner carries the
         * JvmName because it and getZoneBanner would otherwise both compile to a getter named
         * getGetZoneBanner. getBanner needs no rename, since its getter is getGetBanner and
         * banner's is getBanner.
         */
        val getBanner = banner
        val getConsultingRoomInfo = consultingRoomInfo
        /**
         * getScanReward and getSecondReward hold the same strings as scanReward and secondReward.
         * From Java they appear as getGetScanReward() and getGetSecondReward(), next to
         * getScanReward() and getSecondReward() for the originals.
         */
        val getScanReward = scanReward
        val getSecondReward = secondReward
    }
}
