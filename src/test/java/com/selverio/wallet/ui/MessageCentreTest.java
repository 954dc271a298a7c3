package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selverio.wallet.R;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.interact.EthInteract;
import com.selverio.wallet.data.entity.Message;
import com.selverio.wallet.ui.adapter.MessageAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.web3j.protocol.core.methods.response.TransactionReceipt;

import java.util.List;

/**
 * The message centre: the device's notices and the transfers of the wallets it registered, a
 * trade row opening its transaction as read from the chain, and the unread count cleared by the
 * read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    /** Stand-in account 0: it received tokens on every chain when they were deployed. */
    private static final String ACCOUNT_0 = "0xf39Fd6e51aad88F6F4ce6aB8827279cffFb92266";

    /**
     * Parses data.count from the backend's JSON reply; a reply without those keys throws
     * JSONException and fails the test.
     */
    private static int unread(String device) throws Exception {
        String reply = PersonalFixture.backend("GET", "/api/messages/new_num?device_id=" + device, null);
        return new JSONObject(reply).getJSONObject("data").getInt("count");
    }

    @Test
    public void listsTheDevicesMessagesAndATradeRowOpensItsTransaction() throws Exception {
        // A new device id means the counts and rows come only from this test's registration.
        String device = PersonalFixture.newDevice();
        // Form-encoded registration of ACCOUNT_0 under the name "main"; the test then expects more
        // than two unread messages for the device.
        PersonalFixture.backend("POST", "/api/wallets", "device_id=" + device + "&model=test&wallet_name=main&address=" + ACCOUNT_0);
        assertTrue(unread(device) > 2);

        MessageActivity messages = PersonalFixture.open(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        PersonalFixture.waitFor(() -> PersonalFixture.rows(list) > 2);
        List<Message> rows = ((MessageAdapter) list.getAdapter()).getData();
        // Index of the first row with an address; if none has one, the loop runs past the end and
        // throws, which fails the test.
        int trade = 0;
        while (TextUtils.isEmpty(rows.get(trade).address)) {
            trade++;
        }
        // The notice is expected at the first or the last row: with five rows where row 0 is not
        // UPDATE, index 4 is checked.
        int info = rows.get(0).getItemType() == Message.UPDATE ? 0 : rows.size() - 1;
        assertEquals(Message.UPDATE, rows.get(info).getItemType());

        PersonalFixture.clickRow(messages, list, info);
        // A notice row opens no screen.
        assertEquals(null, shadowOf(messages).getNextStartedActivity());
        PersonalFixture.clickRow(messages, list, trade);
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(TransactionDetailActivity2.class.getName(), detail.getComponent().getClassName());
        // The tapped message travels as the serializable extra "message" and must carry a
        // transaction hash.
        Message opened = (Message) detail.getSerializableExtra("message");
        assertFalse(TextUtils.isEmpty(opened.data.tx_hash));
        TransactionDetailActivity2 shown = PersonalFixture.open(TransactionDetailActivity2.class, detail);
        TextView hash = shown.findViewById(R.id.tv_txid);
        // The detail loads asynchronously; the shown hash is the sign that loading has finished.
        PersonalFixture.waitFor(() -> opened.data.tx_hash.equals(hash.getText().toString()));
        // Reads the receipt directly from the client of the message's chain, looked up in NETWORKS
        // by chain_type, so the shown gas used is compared with the chain and not with the
        // message.
        TransactionReceipt receipt = EthInteract.loadClient(AppConstants.NETWORKS.get(opened.data.chain_type).name)
                .ethGetTransactionReceipt(opened.data.tx_hash).send().getTransactionReceipt().get();
        assertEquals(receipt.getGasUsed().toString(), ((TextView) shown.findViewById(R.id.tv_gas_used)).getText().toString());
        // Opening the list is expected to clear every unread message for the device.
        assertEquals(0, unread(device));
    }
}
