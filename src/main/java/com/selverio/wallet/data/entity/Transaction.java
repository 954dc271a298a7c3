/*
 * Holds one on-chain transaction record: block and hash data, addresses, value and gas figures,
 * token details, display names, network name and status. Apart from getters and setters, it builds
 * a styled multi-line summary for display and orders transactions newest first by timestamp. The
 * summary reads to, value, gasPrice, gas, nonce and data directly, so those fields have to be set
 * before it is called. Value is kept as a String, so amounts too large for a long are not cut down
 * when stored.
 */
package com.selverio.wallet.data.entity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.selverio.wallet.R;
import com.selverio.wallet.util.AmountFormatter;
import com.selverio.wallet.util.AmountFormatter2;
import com.selverio.wallet.util.StyledTextBuilder;

import java.io.Serializable;
import java.math.BigDecimal;

public class Transaction implements Serializable, Comparable<Transaction> {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long blockNumber;

    private Long timeStamp;

    private String hash;

    private int nonce;

    private String blockHash;

    private int transactionIndex;

    /**
     * Only to appears in the formatted summary; from is stored but not shown there.
     */
    private String from;

    private String to;

    /**
     * getFormattedTransaction parses this with new BigDecimal, so it has to be a decimal number
     * string; a null or hex value such as "0x10" makes that call throw.
     */
    private String value;

    /**
     * Shown as the gas limit in the summary by calling toString, so it needs to be non-null when
     * the summary is built.
     */
    private Long gas;

    /**
     * The summary converts this to GWEI through AmountFormatter2 after calling toString, so it
     * also needs to be non-null at that point.
     */
    private Long gasPrice;

    private Long gasUsed;

    private Long cumulativeGasUsed;

    /**
     * Set through the full constructor, unlike data below, and not read by the summary, which
     * shows data as the payload.
     */
    private String input;

    private Long confirmations;

    private String contractAddress;

    private int isError;

    /**
     * Not a parameter of the full constructor, so it stays null unless setData is called; the
     * summary shows it as the payload.
     */
    private String data;

    private String tokenName;

    private String tokenSymbol;

    private int tokenDecimal;

    /**
     * Kept apart from tokenDecimal; neither value is used by the summary, which formats the value
     * with a fixed 18.
     */
    private int tokenShowDecimal;

    /**
     * Display names kept apart from the from and to addresses; the summary shows the raw to
     * address rather than toName.
     */
    private String fromName;

    private String toName;

    private int isMain;

    private String netName; // 交易隶属的网络

    private int status;

    /**
     * Leaves every Long and String null, so the summary and compareTo can be used only after the
     * fields they read are set.
     */
    public Transaction() { }

    /**
     * Takes every field in declaration order except data, which has to be set afterwards with
     * setData.
     */
    public Transaction(Long id, Long blockNumber, Long timeStamp, String hash, int nonce, String blockHash, int transactionIndex, String from, String to, String value, Long gas, Long gasPrice, Long gasUsed, Long cumulativeGasUsed, String input, Long confirmations, String contractAddress, int isError, String tokenName, String tokenSymbol, int tokenDecimal, int tokenShowDecimal, String fromName, String toName, int isMain, String netName, int status) {
        this.id = id;
        this.blockNumber = blockNumber;
        this.timeStamp = timeStamp;
        this.hash = hash;
        this.nonce = nonce;
        this.blockHash = blockHash;
        this.transactionIndex = transactionIndex;
        this.from = from;
        this.to = to;
        this.value = value;
        this.gas = gas;
        this.gasPrice = gasPrice;
        this.gasUsed = gasUsed;
        this.cumulativeGasUsed = cumulativeGasUsed;
        this.input = input;
        this.confirmations = confirmations;
        this.contractAddress = contractAddress;
        this.isError = isError;
        this.tokenName = tokenName;
        this.tokenSymbol = tokenSymbol;
        this.tokenDecimal = tokenDecimal;
        this.tokenShowDecimal = tokenShowDecimal;
        this.fromName = fromName;
        this.toName = toName;
        this.isMain = isMain;
        this.netName = netName;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBlockNumber() {
        return blockNumber;
    }

    public void setBlockNumber(Long blockNumber) {
        this.blockNumber = blockNumber;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getNonce() {
        return nonce;
    }

    public void setNonce(int nonce) {
        this.nonce = nonce;
    }

    public String getBlockHash() {
        return blockHash;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }

    public int getTransactionIndex() {
        return transactionIndex;
    }

    public void setTransactionIndex(int transactionIndex) {
        this.transactionIndex = transactionIndex;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getGas() {
        return gas;
    }

    public void setGas(Long gas) {
        this.gas = gas;
    }

    public Long getGasPrice() {
        return gasPrice;
    }

    public void setGasPrice(Long gasPrice) {
        this.gasPrice = gasPrice;
    }

    public Long getGasUsed() {
        return gasUsed;
    }

    public void setGasUsed(Long gasUsed) {
        this.gasUsed = gasUsed;
    }

    public Long getCumulativeGasUsed() {
        return cumulativeGasUsed;
    }

    public void setCumulativeGasUsed(Long cumulativeGasUsed) {
        this.cumulativeGasUsed = cumulativeGasUsed;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public Long getConfirmations() {
        return confirmations;
    }

    public void setConfirmations(Long confirmations) {
        this.confirmations = confirmations;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public int getIsError() {
        return isError;
    }

    public void setIsError(int isError) {
        this.isError = isError;
    }

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public String getTokenSymbol() {
        return tokenSymbol;
    }

    public void setTokenSymbol(String tokenSymbol) {
        this.tokenSymbol = tokenSymbol;
    }

    public int getTokenDecimal() {
        return tokenDecimal;
    }

    public void setTokenDecimal(int tokenDecimal) {
        this.tokenDecimal = tokenDecimal;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public int getTokenShowDecimal() {
        return tokenShowDecimal;
    }

    public void setTokenShowDecimal(int tokenShowDecimal) {
        this.tokenShowDecimal = tokenShowDecimal;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public String getNetName() {
        return netName;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Builds the summary as seven sections: to, value, gas price, gas limit, nonce, payload and
     * network. Each label is followed by a colon, a line break and a space, with the value after
     * it. Each section calls markStart before appending its label and addSpan after it, then
     * appends the value. applySpans at the end applies the bold spans collected so far, and the
     * builder itself is returned as the CharSequence. Only the gas price and gas limit labels come
     * from string resources; the others are fixed English text.
     */
    public CharSequence getFormattedTransaction(Context ctx, int defaultNetworkSymbol) {
        StyledTextBuilder sb = new StyledTextBuilder();
        sb.markStart().append("to").append(":\n ");
        sb.addSpan(new StyleSpan(Typeface.BOLD));
        sb.append(to);
        sb.markStart().append("\n").append("value").append(":\n ");
        sb.addSpan(new StyleSpan(Typeface.BOLD));
        // Parses value as a BigDecimal and passes it with a fixed 18L decimal count to
        // AmountFormatter.formatBalance.
        sb.append(AmountFormatter.formatBalance(new BigDecimal(value), 18L));
        sb.markStart().append("\n").append(ctx.getString(R.string.notification_gas_price)).append(":\n ");
        sb.addSpan(new StyleSpan(Typeface.BOLD));
        // toEngineeringString writes the converted price with an exponent that is a multiple of
        // three when an exponent is needed, instead of always using plain digits.
        sb.append(AmountFormatter2.convertUnit(gasPrice.toString(), AmountFormatter2.EthUnit.GWEI).toEngineeringString());
        sb.markStart().append("\n").append(ctx.getString(R.string.notification_gas_limit)).append(":\n ");
        sb.addSpan(new StyleSpan(Typeface.BOLD));
        // The gas limit is shown as the raw Long, with no unit conversion.
        sb.append(gas.toString());
        sb.markStart().append("\n").append("nonce").append(":\n ");
        sb.addSpan(new StyleSpan(Typeface.BOLD));
        // The nonce is shown as plain decimal text from the int field.
        sb.append(String.valueOf(nonce));
        sb.markStart().append("\n").append("payload").append(":\n ");
        sb.addSpan(new StyleSpan(Typeface.BOLD));
        sb.append(data);
        sb.markStart().append("\n").append("network").append(":\n ");
        sb.addSpan(new StyleSpan(Typeface.BOLD));
        // Concatenating "" turns the int argument into its decimal text, so 3 is shown as "3".
        sb.append(defaultNetworkSymbol + "");
        sb.applySpans();

        return sb;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Sorts newest first. With this.timeStamp 200 and other.timeStamp 100, the difference 100 -
     * 200 is negative, so this returns -1 and the 200 transaction comes first. Equal timestamps
     * give 0.
     */
    @Override
    public int compareTo(Transaction other) {
        if (other.timeStamp - this.timeStamp > 0) {
            return 1;
        } else if (other.timeStamp - this.timeStamp < 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
