/*
 * Holds a nested configuration tree with three branches: contact and link settings, per-chain
 * browser and node entries, and per-platform version data. Every nested class also implements
 * Serializable, which Java serialization needs because each level keeps the next level as a field.
 * If one type in the tree did not implement it, writing an AppConfig would fail. Only contactUs
 * carries a SerializedName, so under Gson's default naming every other field reads from a JSON key
 * spelled exactly like the Java field.
 */
package com.selverio.wallet.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Each getter returns null until its setter, or a deserializer, fills that branch.
 */
public class AppConfig implements Serializable {

    /**
     * config
     */
    private Config config;
    /**
     * network
     */
    private Network network;
    /**
     * version
     */
    private Version version;

    public Config getConfig() {
        return this.config;
    }

    public Network getNetwork() {
        return this.network;
    }


    public Version getVersion() {
        return this.version;
    }



    public void setConfig(Config config) {
        this.config = config;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    /**
     * Gson fills contactUs from the contact_us key, and fills urls and website from keys of the
     * same names. Any of the three stays null when the source does not have it.
     */
    public static class Config implements Serializable {
        /**
         * contactUs
         */
        @SerializedName("contact_us")
        private ContactUs contactUs;
        /**
         * urls
         */
        private Urls urls;

        /**
         * website
         */
        private String website;

        public ContactUs getContactUs() {
            return this.contactUs;
        }

        public Urls getUrls() {
            return this.urls;
        }

        public String getWebsite() {
            return this.website;
        }

        public void setContactUs(ContactUs contactUs) {
            this.contactUs = contactUs;
        }

        public void setUrls(Urls urls) {
            this.urls = urls;
        }

        public void setWebsite(String website) {
            this.website = website;
        }
    }

    /**
     * The four chain entries use upper-case field names with no SerializedName, so under Gson's
     * default naming the JSON keys must be BSC, ETH, HECO and QKI, letter for letter. A chain
     * missing from the source leaves its getter returning null.
     */
    public static class Network implements Serializable {
        private NODE BSC;
        private NODE ETH;
        private NODE HECO;
        private NODE QKI;

        public NODE getBSC() {
            return BSC;
        }

        public NODE getETH() {
            return ETH;
        }

        public NODE getHECO() {
            return HECO;
        }

        public NODE getQKI() {
            return QKI;
        }

        public void setBSC(NODE BSC) {
            this.BSC = BSC;
        }

        public void setETH(NODE ETH) {
            this.ETH = ETH;
        }

        public void setHECO(NODE HECO) {
            this.HECO = HECO;
        }

        public void setQKI(NODE QKI) {
            this.QKI = QKI;
        }

        /**
         * One chain's entry: a browser string and a list of node strings.
         */
        public static class NODE implements Serializable {
            private String browser; // 区块链浏览器
            private List<String> node; // 区块链节点

            public String getBrowser() {
                return browser;
            }

            /**
             * Returns the stored list itself, not a copy, so a caller that changes the list also
             * changes this object's state.
             */
            public List<String> getNode() {
                return node;
            }

            public void setBrowser(String browser) {
                this.browser = browser;
            }

            public void setNode(List<String> node) {
                this.node = node;
            }
        }
    }


    /**
     * Four optional contact strings. Each stays null unless it is set or present in the source.
     */
    public static class ContactUs implements Serializable {
        /**
         * wechat
         */
        private String wechat;

        /**
         * telegram
         */
        private String telegram;

        /**
         * email
         */
        private String email;

        /**
         * twitter
         */
        private String twitter;


        public String getEmail() {
            return this.email;
        }

        public String getTelegram() {
            return this.telegram;
        }

        public String getTwitter() {
            return this.twitter;
        }

        public String getWechat() {
            return this.wechat;
        }


        public void setEmail(String email) {
            this.email = email;
        }

        public void setTelegram(String telegram) {
            this.telegram = telegram;
        }


        public void setTwitter(String twitter) {
            this.twitter = twitter;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }
    }


    /**
     * Wrapper with a single string field, reached through Config.getUrls.
     */
    public static class Urls implements Serializable {
        /**
         * ipfs
         */
        private String ipfs;

        public String getIpfs() {
            return this.ipfs;
        }


        public void setIpfs(String ipfs) {
            this.ipfs = ipfs;
        }
    }

    /**
     * The two platforms use different field types, so each has its own class instead of a shared
     * one.
     */
    public static class Version implements Serializable {
        /**
         * android
         */
        private Android android;
        /**
         * ios
         */
        private Ios ios;

        public Android getAndroid() {
            return android;
        }

        public Ios getIos() {
            return this.ios;
        }

        public void setAndroid(Android android) {
            this.android = android;
        }

        public void setIos(Ios ios) {
            this.ios = ios;
        }

        /**
         * versionCode is an int here but a double in Ios. A non-whole JSON value such as 1.5
         * therefore cannot be parsed into this field.
         */
        public static class Android implements Serializable{
            /**
             * versionName
             */
            private String versionName;
            /**
             * versionCode
             */
            private int versionCode;
            /**
             * isForce
             */
            private boolean isForce;
            /**
             * updateContent
             */
            private String updateContent;
            /**
             * downloadUrl
             */
            private String downloadUrl;

            public String getDownloadUrl() {
                return this.downloadUrl;
            }

            public String getUpdateContent() {
                return this.updateContent;
            }

            public int getVersionCode() {
                return this.versionCode;
            }

            public String getVersionName() {
                return this.versionName;
            }

            /**
             * The getter doubles the "is" prefix because the field itself is named isForce.
             * Accessor-based tools therefore see a property called isForce.
             */
            public boolean isIsForce() {
                return this.isForce;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setIsForce(boolean isForce) {
                this.isForce = isForce;
            }

            public void setUpdateContent(String updateContent) {
                this.updateContent = updateContent;
            }

            public void setVersionCode(int versionCode) {
                this.versionCode = versionCode;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }
        }

        /**
         * versionCode is a double, so a value like 1.5 fits. appId is an int, so a value above
         * 2147483647 cannot be stored.
         */
        public static class Ios implements Serializable{
            /**
             * versionName
             */
            private String versionName;
            /**
             * versionCode
             */
            private double versionCode;
            /**
             * isForce
             */
            private boolean isForce;
            /**
             * updateContent
             */
            private String updateContent;
            /**
             * appId
             */
            private int appId;

            public int getAppId() {
                return this.appId;
            }

            public String getUpdateContent() {
                return this.updateContent;
            }

            public double getVersionCode() {
                return this.versionCode;
            }

            public String getVersionName() {
                return this.versionName;
            }


            /**
             * The same doubled prefix as in Android: the field isForce produces the accessor pair
             * isIsForce and setIsForce.
             */
            public boolean isIsForce() {
                return this.isForce;
            }

            public void setAppId(int appId) {
                this.appId = appId;
            }

            public void setIsForce(boolean isForce) {
                this.isForce = isForce;
            }

            public void setUpdateContent(String updateContent) {
                this.updateContent = updateContent;
            }

            public void setVersionCode(double versionCode) {
                this.versionCode = versionCode;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }

        }
    }

}
