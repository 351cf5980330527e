package com.belrenor.vdapi.model

/*
 * Request and reply types of ApiProgramme and ApiUseTicket endpoints that no part of the app
 * calls: no member of them is read or written.
 */

class CertifiedCheckData
class CertifiedData
class CouponVerifyData
class CouponVerifyParse
class EpisodeId_Item
class IsRegisterAccount
class MessageBoardsParse
class MessageData
class PayKitHistory
class ResendReceipt
class ResendReceiptData
class ResendReceiptParams
class VideoTypeItem
class VideoTypeItemWithSsId
class WatchHistory
class LeftTicketCount
class UseTicketHistory
class UseTicketParams
class UseTicketResponse
class VodStatisticData
