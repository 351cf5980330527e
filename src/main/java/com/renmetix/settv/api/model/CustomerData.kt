package com.renmetix.settv.api.model

/** The contact-us forms, the member's data shown with them, a filled form and its image. */
class CustomerData {

    /** Reply of GET customer_service: the forms to choose from and the member's profile. */
    class CustomerDataParse {
        var serviceForm: List<ServiceForm>? = null
        var profile: Profile? = null
    }

    class Profile {
        var fullName: String? = null
        var memberID: String? = null
        var email: String? = null
    }

    /** One form: its title and its fields. */
    class ServiceForm {
        var title: String? = null
        var option: List<Option>? = null
    }

    /**
     * One field of a form: type "text", "options" or "picture", postkey the name it is sent
     * under, options the choices; temporaryData holds the answer while the form is filled in.
     */
    class Option {
        var type: String? = null
        var postkey: String? = null
        var title: String? = null
        var must: Boolean? = null
        var options: List<String>? = null
        var temporaryData: String? = null
    }

    /** Body of POST customer_service: a filled form. */
    class SetCustomerData(
        var email: String?,
        var uploadPath: String?,
        var content: String?,
        var watchItem: String?,
        var client: String?,
        var deviceModel: String?,
        var osVersion: String?,
        var appName: String?,
        var appVersion: String?,
        var geo: String?,
        var order_sn: String?,
        var desired_package: String?,
        var watchItemDetail: String?
    )

    /** Body of POST customer_service/image: the image (a data URL) of the form sent as ticket_id. */
    class UploadImage(var image: String?, var ticket_id: String?)
}
