package com.belrenor.vdapi.model

/*
 * Request and reply types of ApiProgramme and ApiUseTicket endpoints that no part of the app
 * calls: no member of them is read or written.
 */

class CertifiedCheckData
class CertifiedData
class IsRegisterAccount
class MessageBoardsParse
class MessageData
class ResendReceipt
class ResendReceiptData
class ResendReceiptParams
class VideoTypeItem
class VideoTypeItemWithSsId
class LeftTicketCount
class UseTicketParams
class UseTicketResponse
class VodStatisticData
