/*
 * Builds the hashes that sign wallet-pay messages. Each public method joins its fields into a
 * string: the lower-cased transaction type comes first, the shared hash key last, and a "|"
 * follows every field. It takes the SHA-256 digest of the UTF-8 bytes, Base64-encodes it and, in
 * all but the pickup-data method, prefixes "v2:". verifyWPayResponseMessageHash rebuilds a
 * response hash the same way and compares it with the received one. Each call makes its own
 * MessageDigest, so the logger is the only shared state and calls need no order. With debugMode
 * on, the joined string is logged with the key masked, then the result.
 */
package com.meltelix.elvevio.iap.sdk.merchant.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.meltelix.elvevio.iap.sdk.merchant.ElvevioConstants;

public class MessageHashUtil {
    
    /**
     * Shared by every method. It gets SEVERE records on failures, and INFO records of the strings
     * before and after hashing only when debugMode is true.
     */
    private static final Logger logger = Logger.getLogger(MessageHashUtil.class.getName());
    
    /**
     * Hides the hash key in a message that is about to be logged.
     */
    private static String maskHashKey(String message, String hashKey) {
        // The null/empty guard matters: String.replace with an empty target would insert "****"
        // between every character of the message. Only the logged copy is masked; the digest
        // always gets the unmasked string.
        if (hashKey == null || hashKey.isEmpty()) {
            return message;
        }
        // Every occurrence is masked, wherever it falls. For example, "wpay|M1|K|" with key "K"
        // becomes "wpay|M1|****|", and a field value that contains the key is masked too.
        return message.replace(hashKey, "****");
    }
    
    /**
     * This method will generate a messageHash for wpay Request
     * messageHash is the field in json which is used to verify the data that are sent via request object.
     * 
     *  the data are concatenated with delimiter's and make a string. 
     *  the string will be hashed with SHA-256, Base64-encoded and prefixed with "v2:"
     * 
     * @param iapTxnType                     String
     * @param merId,                         String
     * merAppId,                             String
     * merTxnId,                             String
     * merAppData,                           String
     * txnAmountInImpliedDecimal,            String
     * txnCurrency,                          String
     * supportedPaymentTypeCSV,              String
     * dynamicNameMerchant,                  boolean
     * merDynamicName ,                      String
     * txnAmountKnown,                       boolean 
     * chargeLater,                          boolean
     * hashkey ,                             String 
     * debugMode                             boolean
     * 
     *  @return String
     * @throws NoSuchAlgorithmException,
     *         UnsupportedEncodingException,
     *         NullPointerException if the transaction amount is null
     * 
     */
    
   public static String generateInitRequestMessageHash(String iapTxnType,
                                                         String merId, 
                                                         String merAppId,
                                                         String merTxnId, 
                                                         String merAppData,                                                                        
                                                         String txnAmountInImpliedDecimal, 
                                                         String txnCurrency,
                                                         String supportedPaymentTypeCSV,
                                                         boolean dynamicNameMerchant,
                                                         String merDynamicName ,
                                                         boolean txnAmountKnown,
                                                         boolean chargeLater,
                                                         String hashKey,
                                                         boolean debugMode) throws NoSuchAlgorithmException,
                                                                                UnsupportedEncodingException,
                                                                                NullPointerException{      
        
        // A fresh digest per call, never shared, so concurrent calls cannot mix their input. Java
        // platforms must provide SHA-256, so the catch is not expected to run; if it does, the
        // exception is logged and rethrown as is.
        MessageDigest messageDigest = null;
        
        try {
            messageDigest = MessageDigest.getInstance(ElvevioConstants.SHA256_ALG);
        } catch (NoSuchAlgorithmException nsae) {            
            logger.log(Level.SEVERE, "Exception {0}", nsae);
            throw nsae;
        } 
        
        /*
         * MSG Hash format for InitReq
         * iapTxnType|merId|merAppId|merTxnId|merAppData|txnAmountInImpliedDecimal|txnCurrency|supportedPaymentTypeCSV|merDynamicName?|txnAmountKnown|chargeLater|hashkey|
         */

        StringBuilder initReqMessageHashSB = new StringBuilder();
        
        // Only the transaction type is lower-cased, e.g. "WPay" becomes "wpay". A null type throws
        // a plain NullPointerException here, before the amount check. merId, merAppId and merTxnId
        // are appended as given, so a null becomes the text "null".
        initReqMessageHashSB.append(iapTxnType.toLowerCase()).append("|");
        initReqMessageHashSB.append(merId).append("|");
        initReqMessageHashSB.append(merAppId).append("|");
        initReqMessageHashSB.append(merTxnId).append("|");
        // A null merAppData hashes as an empty field, exactly like an empty string.
        initReqMessageHashSB.append((merAppData != null) ? merAppData : "").append("|");
        
        // Checked only after the first five fields are built; nothing has been logged or hashed
        // yet when this throws.
        if (txnAmountInImpliedDecimal == null){
            logger.severe("Transaction amount cannot be null");
            throw new NullPointerException("Transaction amount cannot be null");
        }
        
        initReqMessageHashSB.append(txnAmountInImpliedDecimal).append("|");
        initReqMessageHashSB.append(txnCurrency).append("|");
        // Appended verbatim. A CSV such as "a,b" stays one field, since only "|" separates fields.
        initReqMessageHashSB.append(supportedPaymentTypeCSV).append("|");
        
        // The dynamic-name field exists only when dynamicNameMerchant is true; when false it is
        // left out with no empty slot, so the string has one field fewer. With the flag on, a null
        // name gives an empty field: "...|*||true|false|K|" rather than "...|*|true|false|K|".
        if (dynamicNameMerchant){    
            if (merDynamicName == null){
                merDynamicName = "";         
            }
            initReqMessageHashSB.append(merDynamicName).append("|");
        }
        
        // Booleans print as "true" or "false". Worked example: WPay, M1, A1, T1, null app data,
        // "10000", "356", "*", no dynamic name, true, false and key K give
        // "wpay|M1|A1|T1||10000|356|*|true|false|K|".
        initReqMessageHashSB.append(txnAmountKnown).append("|");
        initReqMessageHashSB.append(chargeLater).append("|");
        // The key is the final field and, like every field, ends with "|". It enters only the
        // digest, never the returned value.
        initReqMessageHashSB.append(hashKey).append("|");        
                
        String initReqMsgHash= initReqMessageHashSB.toString();

        // Logs the joined string with the key masked, so the field layout can be checked without
        // the key showing.
        if (debugMode){
            logger.log(Level.INFO, "Init Req - MSG before hashing: {0}", maskHashKey(initReqMsgHash, hashKey));
        }
        
        try {
            // Hashes the UTF-8 bytes, so a non-ASCII field value only matches if the other side
            // encodes it the same way. The Base64 text replaces the plain string in the same
            // variable.
            initReqMsgHash = new String(Base64.encode(messageDigest.digest(initReqMsgHash.getBytes("UTF-8"))));
        } catch (UnsupportedEncodingException ex) {
            logger.log(Level.SEVERE,"UnsupportedEncodingException: {0}", ex);
            throw new UnsupportedEncodingException();
        }
        
        // The prefix is part of the returned value; the response check also compares with the
        // prefix included.
        initReqMsgHash = "v2:" + initReqMsgHash;
        
        if (debugMode) {
            // The result no longer holds the key in readable form, so it is logged without
            // masking.
            logger.log(Level.INFO, "Init Req - MSG after hashing: {0}", initReqMsgHash);
        }

        return initReqMsgHash;
    }
    
    /**
     *  This method will take a messageHash which is generated by elvevio & will generate the messageHash locally, and verify with the messageHash(provided by elvevio)
     * 
     * 
     *  @param messageHashFromElvevio                     String
     *  
     *  @param iapTxnType                     String
     * @param merId,                         String
     * merAppId,                             String
     * merTxnId,                             String
     * merAppData,                           String
     * txnAmountInImpliedDecimal,            String
     * txnCurrency,                          String
     * elvevioTxnId,                  String
     * resCode ,                             String
     * datapickupCode,                         String
     * hashkey ,                             String 
     * debugMode                             boolean
     * 
     *  @return boolean, true if the locally generated messageHash matches the one from elvevio
     * @throws NoSuchAlgorithmException,
     *         UnsupportedEncodingException,
     *         NullPointerException if the transaction amount is null
     * 
     */
    public static boolean verifyWPayResponseMessageHash(String messageHashFromElvevio,
                                                        String iapTxnType, 
                                                        String merId, 
                                                        String merAppId,
                                                        String merTxnId,                                                                        
                                                        String merAppData,                                                                        
                                                        String txnAmountInImpliedDecimal, 
                                                        String txnCurrency,                                                                                                                                                                
                                                        String elvevioTxnId,
                                                        String resCode,
                                                        String datapickupCode,
                                                        String hashKey, 
                                                        boolean debugMode) throws NoSuchAlgorithmException,
                                                                                  UnsupportedEncodingException,
                                                                                  NullPointerException{      
        
        
        // Same per-call SHA-256 setup and failure handling as the init-request method.
        MessageDigest messageDigest = null;
        
        try {
            messageDigest = MessageDigest.getInstance(ElvevioConstants.SHA256_ALG);
        } catch (NoSuchAlgorithmException nsae) {
            logger.log(Level.SEVERE, "Exception {0}", nsae);
            throw nsae;
        } 
        /**
         * MSG Hash format for wpay Response
         * iapTxnType|merId|merAppId|merTxnId|merAppData|txnAmountInImpliedDecimal|txnCurrency|elvevioTxnId|resCode|datapickupCode|hashkey|
         */
        StringBuilder elvevioResponseMessageHashSB = new StringBuilder();

        // The first seven fields follow the init-request layout: the type is lower-cased, a null
        // merAppData becomes empty and the amount is null-checked. After them, the response's
        // transaction id, result code and pickup code take the place of the payment-type,
        // dynamic-name and boolean fields.
        elvevioResponseMessageHashSB.append(iapTxnType.toLowerCase()).append("|");
        elvevioResponseMessageHashSB.append(merId).append("|");
        elvevioResponseMessageHashSB.append(merAppId).append("|");
        elvevioResponseMessageHashSB.append(merTxnId).append("|");
        elvevioResponseMessageHashSB.append((merAppData != null) ? merAppData : "").append("|");        
        
        // Throws before any comparison, so a null amount surfaces as an exception rather than a
        // false result.
        if (txnAmountInImpliedDecimal == null){
            logger.severe("Transaction amount cannot be null");
            throw new NullPointerException("Transaction amount cannot be null");
        }
        
        elvevioResponseMessageHashSB.append(txnAmountInImpliedDecimal).append("|");
        elvevioResponseMessageHashSB.append(txnCurrency).append("|");                
        // elvevioTxnId and resCode are appended as given, so null becomes "null". A null
        // datapickupCode becomes an empty field, like merAppData.
        elvevioResponseMessageHashSB.append(elvevioTxnId).append("|");
        elvevioResponseMessageHashSB.append(resCode).append("|");
        elvevioResponseMessageHashSB.append((datapickupCode != null) ? datapickupCode : "").append("|");
        // Worked example: WPay, M1, A1, T1, null app data, "10000", "356", transaction id "E9",
        // result code "R1", null pickup code and key K give "wpay|M1|A1|T1||10000|356|E9|R1||K|".
        elvevioResponseMessageHashSB.append(hashKey).append("|");        
        
        String responseMsgHash= elvevioResponseMessageHashSB.toString();

        if (debugMode){
            // Masked like the init-request log, so the key does not appear in the record.
            logger.log(Level.INFO, "wpay response - MSG before hashing: {0}", maskHashKey(responseMsgHash, hashKey));
        }
        
        try {
            // Same UTF-8, SHA-256 and Base64 steps as the init request, so both sides must build
            // identical strings for the hashes to match.
            responseMsgHash = new String(Base64.encode(messageDigest.digest(responseMsgHash.getBytes("UTF-8"))));
        } catch (UnsupportedEncodingException ex) {
            logger.log(Level.SEVERE,"UnsupportedEncodingException: {0}", ex);
            // Not expected to run, since UTF-8 is always available; it throws a new exception with
            // no message.
            throw new UnsupportedEncodingException();
        }
        // Prefixed before the comparison, so a received hash without "v2:" never matches.
        responseMsgHash = "v2:" + responseMsgHash;
        if (debugMode) {
            logger.log(Level.INFO, "wpay response - MSG after hashing: {0}", responseMsgHash);
        }
        
        // Exact, case-sensitive match including the v2: prefix. A null messageHashFromElvevio yields
        // false, not an exception.
        return responseMsgHash.equals(messageHashFromElvevio);
    }
    /**
     * This method will take the data in request to generate the messagehash  for pickup request & return the result
     * 
     * @param iapTxnType             String 
     * merId,                        String
     * merAppId                      String
     * merTxnId,                     String
     * elvevioTxnId                    String
     * dataPickupcode                String
     * hashkey                       String 
     * debugMode                     boolean
     * 
     * @return String
     * @throws NoSuchAlgorithmException,
     *         UnsupportedEncodingException
     */
    public static String generateWpayPickupDataRequestMsgHash(String iapTxnType,
                                                              String merId,
                                                              String merAppId,
                                                              String merTxnId,
                                                              String elvevioTxnId,
                                                              String dataPickupcode,
                                                              String hashkey,
                                                              boolean debugMode) throws NoSuchAlgorithmException,
                                                                                        UnsupportedEncodingException{
                
        MessageDigest messageDigest = null;
        
        try {
            messageDigest = MessageDigest.getInstance(ElvevioConstants.SHA256_ALG);
        } catch (NoSuchAlgorithmException nsae) {
            logger.log(Level.SEVERE, "Exception {0}", nsae);
            throw nsae;
        }
        
        /**
         * Message Hash format for the pick up data request
         * iapTxnType|merId|merAppId|merTxnId|elvevioTxnId|dataPickupCode|hashkey|
         */
        
        StringBuilder pickReqMsgHashFormatStr = new StringBuilder();
               
        // Seven fields only, with no amount or app data. Nothing but iapTxnType is checked, so a
        // null merId, transaction id, pickup code or key is hashed as the text "null". Example:
        // WPay, M1, A1, T1, E9, P1 and key K give "wpay|M1|A1|T1|E9|P1|K|".
        pickReqMsgHashFormatStr.append(iapTxnType.toLowerCase()).append("|");
        pickReqMsgHashFormatStr.append(merId).append("|");
        pickReqMsgHashFormatStr.append(merAppId).append("|");
        pickReqMsgHashFormatStr.append(merTxnId).append("|");
        pickReqMsgHashFormatStr.append(elvevioTxnId).append("|");
        pickReqMsgHashFormatStr.append(dataPickupcode).append("|");
        pickReqMsgHashFormatStr.append(hashkey).append("|");
        
        String pickupReqMsgHash = pickReqMsgHashFormatStr.toString();
        
        if (debugMode){
            // Logs the joined string with the key replaced by asterisks.
            logger.log(Level.INFO,"pickup req - MSG before hashing: {0}", maskHashKey(pickupReqMsgHash, hashkey));
        }

        try {
            pickupReqMsgHash = new String(Base64.encode(messageDigest.digest(pickupReqMsgHash.getBytes("UTF-8"))));
        } catch (UnsupportedEncodingException usee) {
            // Logs with the stack trace and rethrows the caught exception itself.
            logger.log(Level.SEVERE,"Exception while encoding : ", usee);
            throw usee;
        }        
        
        if (debugMode){
            logger.log(Level.INFO,"pickup req - MSG after hashing: {0}", pickupReqMsgHash);
        }
        
        // Returned as bare Base64; unlike the other methods, no "v2:" prefix is added.
        return pickupReqMsgHash;    
    
    }
    /**
     * This method will generate a message hash for the enquiry request object.
     * 
     * @param iapTxnType,            String
     * @param merId,                 String
     * @param merTxnId,              String
     * @param merAppId,              String
     * @param txnAmountInImpliedDecimal,  
     * @param txnCurrency,           String
     * @param hashkey,               String  
     * @param debugMode,             boolean
     *  
     * @return String
     * @throws NoSuchAlgorithmException,
     *         UnsupportedEncodingException
     */
    public static String generateWpayEnquiryReqMsgHash(String iapTxnType,
                                                        String merId,
                                                        String merTxnId,
                                                        String merAppId,
                                                        String txnAmountInImpliedDecimal,
                                                        String txnCurrency,
                                                        String hashkey,
                                                        boolean debugMode) throws NoSuchAlgorithmException,
                                                                                  UnsupportedEncodingException {
        
        MessageDigest messageDigest = null;
        
        try {
            messageDigest = MessageDigest.getInstance(ElvevioConstants.SHA256_ALG); 
        } catch (NoSuchAlgorithmException nsae) {
            logger.log(Level.SEVERE,"Exception {0}", nsae);
            throw nsae;
        }
        
        /**
         * Message Hash format for the enquiry request (chargecard is false)
         * iapTxnType|merId|merTxnId|merAppId|txnAmountInImpliedDecimal|txnCurrency|chargecard|hashkey|
         */
        
        StringBuilder enquiryReqMsgHashFormatStr = new StringBuilder();
        
        // The field order is merId|merTxnId|merAppId. This follows the parameter order but differs
        // from the init and response layouts, which put merAppId before merTxnId; swapping the two
        // arguments changes the hash.
        enquiryReqMsgHashFormatStr.append(iapTxnType.toLowerCase()).append("|");
        enquiryReqMsgHashFormatStr.append(merId).append("|");
        enquiryReqMsgHashFormatStr.append(merTxnId).append("|");
        enquiryReqMsgHashFormatStr.append(merAppId).append("|");
        // The amount is not null-checked here, so a null amount hashes as the text "null" instead
        // of throwing.
        enquiryReqMsgHashFormatStr.append(txnAmountInImpliedDecimal).append("|");
        enquiryReqMsgHashFormatStr.append(txnCurrency).append("|");
        // The charge-card field is fixed to false; it is the only field that differs from the
        // charge-request string. Example: WPay, M1, T1, A1, "10000", "356" and key K give
        // "wpay|M1|T1|A1|10000|356|false|K|".
        enquiryReqMsgHashFormatStr.append(false).append("|");
        enquiryReqMsgHashFormatStr.append(hashkey).append("|");              
        
        String reqMsgHash = enquiryReqMsgHashFormatStr.toString();
        
        if (debugMode){
            logger.log(Level.INFO,"enquiry req - MSG before hashing: {0}", maskHashKey(reqMsgHash, hashkey));
        }
        
        try {
            reqMsgHash = new String(Base64.encode(messageDigest.digest(reqMsgHash.getBytes("UTF-8"))));
        }catch(UnsupportedEncodingException usee){
            logger.log(Level.SEVERE,"Exception {0}", usee);
            throw usee;
        }
        
        // Prefixed like the init and response hashes, so the result has the form "v2:" plus
        // Base64.
        reqMsgHash = "v2:" + reqMsgHash;
        
        if (debugMode){
            logger.log(Level.INFO,"enquiry req - MSG after hashing: {0}", reqMsgHash);
        }
        
        return reqMsgHash;
     
    }
    /**
     * This method will generate a message hash for the charge request object.
     * 
     * @param iapTxnType,            String
     * @param merId,                 String
     * @param merTxnId,              String
     * @param merAppId,              String
     * @param txnAmountInImpliedDecimal,  
     * @param txnCurrency,           String
     * @param hashkey,               String  
     * @param debugMode,             boolean
     *  
     * @return String
     * @throws NoSuchAlgorithmException,
     *         UnsupportedEncodingException
     */
    public static String generateWpayChargeReqMsgHash(String iapTxnType,
                                                        String merId,
                                                        String merTxnId,
                                                        String merAppId,
                                                        String txnAmountInImpliedDecimal,
                                                        String txnCurrency,                                                       
                                                        String hashkey,
                                                        boolean debugMode) throws NoSuchAlgorithmException,
                                                                                  UnsupportedEncodingException {
        
        MessageDigest messageDigest = null;
        
        try {
            messageDigest = MessageDigest.getInstance(ElvevioConstants.SHA256_ALG); 
        } catch (NoSuchAlgorithmException nsae) {
            logger.log(Level.SEVERE,"Exception {0}", nsae);
            throw nsae;
        }
        
        /**
         * Message Hash format for the charge request (chargecard is true)
         * iapTxnType|merId|merTxnId|merAppId|txnAmountInImpliedDecimal|txnCurrency|chargecard|hashkey|
         */
        
        StringBuilder chargeReqMsgHashFormatStr = new StringBuilder();
        
        // Same layout and null handling as the enquiry hash, with merTxnId before merAppId and no
        // amount check.
        chargeReqMsgHashFormatStr.append(iapTxnType.toLowerCase()).append("|");
        chargeReqMsgHashFormatStr.append(merId).append("|");
        chargeReqMsgHashFormatStr.append(merTxnId).append("|");
        chargeReqMsgHashFormatStr.append(merAppId).append("|");
        chargeReqMsgHashFormatStr.append(txnAmountInImpliedDecimal).append("|");
        chargeReqMsgHashFormatStr.append(txnCurrency).append("|");
        // Fixed to true, so the same inputs give "wpay|M1|T1|A1|10000|356|true|K|" and a different
        // digest from the enquiry hash.
        chargeReqMsgHashFormatStr.append(true).append("|");
        chargeReqMsgHashFormatStr.append(hashkey).append("|");              
        
        String reqMsgHash = chargeReqMsgHashFormatStr.toString();
        
        if (debugMode){
            // Logged under the same "enquiry req" label as the enquiry method; the seventh field,
            // "true" here, tells the two apart in the masked string.
            logger.log(Level.INFO,"enquiry req - MSG before hashing: {0}", maskHashKey(reqMsgHash, hashkey));
        }
        
        try {
            reqMsgHash = new String(Base64.encode(messageDigest.digest(reqMsgHash.getBytes("UTF-8"))));
        }catch(UnsupportedEncodingException usee){
            logger.log(Level.SEVERE,"Exception {0}", usee);
            throw usee;
        }
        
        // Prefixed with "v2:" like the enquiry hash, so the two results differ only in their
        // Base64 part.
        reqMsgHash = "v2:" + reqMsgHash;
        
        if (debugMode){
            logger.log(Level.INFO,"enquiry req - MSG after hashing: {0}", reqMsgHash);
        }
        
        return reqMsgHash;
     
    }

}
