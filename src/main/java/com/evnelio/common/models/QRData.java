package com.evnelio.common.models;

/**
 * Values read from an inverter QR or Data Matrix code by QRUtils: Wi-Fi SSID, password and
 * security type, serial and part number, activation hash and product type. Values the code does
 * not carry stay null.
 */
public class QRData {

    private String SSID;
    private String password;
    private String authType;
    private String serialNumber;
    private String partNumber;
    private String activation;
    private String productType;

    public QRData() {
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setActivation(String activation) {
        this.activation = activation;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
