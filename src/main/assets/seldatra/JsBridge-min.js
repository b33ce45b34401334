(function () {
if (window.IDDApp && window.IDDApp._fetchQueue) { return; }
var SCHEME = 'idaddyjs://';
var QUEUE_MESSAGE = SCHEME + '__QUEUE_MESSAGE__/';
var RETURN_QUEUE = SCHEME + 'return/_fetchQueue/';
var messagingIframe = document.createElement('iframe');
messagingIframe.style.display = 'none';
document.documentElement.appendChild(messagingIframe);
var sendMessageQueue = [];
var messageHandlers = {};
var responseCallbacks = {};
var uniqueId = 1;
function registerHandler(handlerName, handler) { messageHandlers[handlerName] = handler; }
function doSend(message, responseCallback) {
if (responseCallback) {
var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
responseCallbacks[callbackId] = responseCallback;
message.callbackId = callbackId;
}
sendMessageQueue.push(message);
messagingIframe.src = QUEUE_MESSAGE;
}
function callHandler(handlerName, data, responseCallback) {
if (typeof data === 'function') { responseCallback = data; data = null; }
if (data !== null && data !== undefined && typeof data !== 'string') { data = JSON.stringify(data); }
doSend({ handlerName: handlerName, data: data }, responseCallback);
}
function send(data, responseCallback) { callHandler(null, data, responseCallback); }
function fetchQueue() {
var messageQueueString = JSON.stringify(sendMessageQueue);
sendMessageQueue = [];
messagingIframe.src = RETURN_QUEUE + encodeURIComponent(messageQueueString);
}
function dispatchMessageFromNative(messageJSON) {
setTimeout(function () {
var message = JSON.parse(messageJSON);
var responseCallback;
if (message.responseId) {
responseCallback = responseCallbacks[message.responseId];
if (!responseCallback) { return; }
delete responseCallbacks[message.responseId];
responseCallback(message.responseData);
return;
}
if (message.callbackId) {
var callbackResponseId = message.callbackId;
responseCallback = function (responseData) {
if (responseData !== null && responseData !== undefined && typeof responseData !== 'string') { responseData = JSON.stringify(responseData); }
doSend({ responseId: callbackResponseId, responseData: responseData });
};
}
var handler = message.handlerName ? messageHandlers[message.handlerName] : window.IDDApp._messageHandler;
if (handler) {
try { handler(message.data, responseCallback); } catch (e) { if (console && console.log) { console.log('IDDApp: handler threw', e); } }
} else if (responseCallback) {
responseCallback(JSON.stringify({ code: -1, msg: 'NOT found [' + message.handlerName + ']!' }));
}
});
}
window.IDDApp = {
registerHandler: registerHandler,
callHandler: callHandler,
send: send,
_messageHandler: null,
_fetchQueue: fetchQueue,
_handleMessageFromNative: dispatchMessageFromNative
};
var readyEvent = document.createEvent('Events');
readyEvent.initEvent('IDDAppReady');
readyEvent.bridge = window.IDDApp;
document.dispatchEvent(readyEvent);
})();
