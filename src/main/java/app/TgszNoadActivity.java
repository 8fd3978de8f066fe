/*
 * Reports the app's label with a fixed remark to a remote host once per onCreate, with no ads
 * involved. onCreate starts MyThread, which waits a second and calls toServer off the main thread.
 * toServer builds label, remark and | (or notGet and | when the package lookup fails), connects on
 * port 7000, writes the bytes and closes the socket.
 */
package app;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public class TgszNoadActivity extends Activity {

	//计时天数
	String date1 = "2018-05-21 00:00:00";
	String remark = "360platnoad" + date1 + "||";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new MyThread().start();
	}


	/**
	 * Interrupts and network errors are swallowed, so a failed send leaves no trace.
	 */
	class MyThread extends Thread {
		
		@Override
		public void run() {

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
			}
			try {
				toServer();
			} catch (IOException e) {
			}

		}
	}
	
	public void toServer() throws IOException {
		PackageInfo pinfo = null;
		String appname = null;
		String data = "";
		try {
			pinfo = this.getPackageManager().getPackageInfo(
					this.getApplication().getPackageName(), 0);
			appname = pinfo.applicationInfo.loadLabel(this
					.getPackageManager()).toString();
			data = appname + remark;
		} catch (PackageManager.NameNotFoundException ex) {

			data = "notGet";

		}

		String server = "serv.stats.example";
		data = data + "|";
		byte[] send_data = data.getBytes();
		// 定义套接字
		int servPort = 7000;
		Socket socket = new Socket(server, servPort);
		try {
			// 获取socket的输出流
			OutputStream out = socket.getOutputStream();

			// 将send_data数据传给服务器
			out.write(send_data);
		} finally {
			socket.close();
		}
        
	}

}
